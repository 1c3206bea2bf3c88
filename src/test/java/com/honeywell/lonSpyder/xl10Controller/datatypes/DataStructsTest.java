/*
 * Checks that the data structs turn into network byte arrays and back, and that a component struct
 * keeps its slot values per instance. The version test sets known values, checks where each lands
 * in the bytes, then parses those bytes into a fresh struct and encodes it again, so writing and
 * reading must agree on the layout. A last test expects loading one struct class to fail while it
 * initialises.
 */
package com.honeywell.lonSpyder.xl10Controller.datatypes;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.honeywell.lonSpyder.xl10Controller.compilation.shortstack.BSnvtDescriptor;
import com.honeywell.lonSpyder.xl10Controller.manager.BLonNsStruct;
import javax.baja.lonworks.londata.BLonByteArray;
import javax.baja.lonworks.londata.BLonFloat;
import javax.baja.lonworks.londata.BLonInteger;
import org.junit.jupiter.api.Test;

/** Job 38: the data structs go to and come from net bytes, field by field, in declaration order. */
class DataStructsTest
{
	@Test
	void applicationVersionRoundTripsThroughNetBytes()
	{
		// Every numeric field is set as a LonFloat, even the CRC and the length, and each is
		// encoded at its own width.
		BApplVerNew ver = new BApplVerNew();
		byte[] guid = new byte[16];
		// The GUID holds the bytes 1 to 16, so a shifted or reversed copy fails the range check
		// below.
		for (int i = 0; i < guid.length; i++) guid[i] = (byte)(i + 1);
		ver.setCrc(BLonFloat.make(0x1234));
		ver.setLength(BLonFloat.make(31));
		ver.setGuID(BLonByteArray.make(guid));
		ver.setRevisionNumber(BLonFloat.make(7));
		ver.setMajorVer(BLonFloat.make(2));
		ver.setMinorVer(BLonFloat.make(9));

		byte[] bytes = ver.toNetBytes();
		assertEquals(35, bytes.length, "4-byte header and 31 bytes of application version");
		// 0x1234 is written big-endian: 0x12 at index 0 and 0x34 at index 1.
		assertEquals(0x12, bytes[0] & 0xFF);
		assertEquals(0x34, bytes[1] & 0xFF);
		// Index 3 holds 31, the low byte of the length; index 2 is not checked.
		assertEquals(31, bytes[3]);
		// The 16 GUID bytes fill indices 4 to 19, right after the 4-byte header.
		assertArrayEquals(guid, java.util.Arrays.copyOfRange(bytes, 4, 20));
		// Index 20 is not checked; the revision value 7 is read at index 21.
		assertEquals(7, bytes[21]);
		assertEquals(2, bytes[24]);
		assertEquals(9, bytes[25]);

		BApplVerNew back = new BApplVerNew();
		back.fromNetBytes(bytes);
		assertEquals(0x1234, (int)back.getCrc().getFloat());
		assertEquals(7, (int)back.getRevisionNumber().getFloat());
		// Encoding the parsed struct again must give the same 35 bytes, so each field that is
		// written is also read back.
		assertArrayEquals(bytes, back.toNetBytes());
	}

	@Test
	void bitFieldsShareOneByte()
	{
		BSnvtDescriptor d = new BSnvtDescriptor();
		d.set(BSnvtDescriptor.nvConfigClass, BLonInteger.make(1));
		d.set(BSnvtDescriptor.extRec, BLonInteger.make(1));
		d.set(BSnvtDescriptor.snvtIndex, BLonFloat.make(105));
		byte[] bytes = d.toNetBytes();
		assertEquals(2, bytes.length);
		// The two one-bit fields share byte 0, one giving 0x80 and the other 0x01, so 0x81;
		// snvtIndex 105 takes all of byte 1, for 2 bytes in total.
		assertEquals(0x81, bytes[0] & 0xFF);
		assertEquals(105, bytes[1]);
	}

	@Test
	void nsStructKeepsItsSlotValuesPerInstance()
	{
		BLonNsStruct a = new BLonNsStruct(), b = new BLonNsStruct();
		assertEquals(-1, a.getOffset());
		a.setOffset(12);
		a.setNsIntValue(1.5F);
		assertEquals(12, a.getOffset());
		// b still holds -1 after a changed, so the offset is kept per instance and not shared.
		assertEquals(-1, b.getOffset());
		assertEquals(1.5F, a.getNsIntValue());
	}

	/**
	 * Class.forName initialises the class it loads, so a failure in a static initialiser comes
	 * back wrapped in ExceptionInInitializerError.
	 */
	@Test
	void structWithHiddenClassNameCannotInitialise()
	{
		// Its static initialiser decodes its own class name from a hidden (now empty) string.
		assertThrows(ExceptionInInitializerError.class,
			() -> Class.forName("com.honeywell.lonSpyder.xl10Controller.compilation.shortstack.BAliasField"));
	}
}
