package com.honeywell.lonSpyder.networkInterface;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.honeywell.honeywellXL10NextGen.points.BIOPointInterface;
import com.honeywell.lonSpyder.util.BLonUtilityClass;
import javax.baja.lonworks.londata.BLonData;
import javax.baja.lonworks.londata.BLonFloat;
import javax.baja.lonworks.londata.BLonInteger;
import javax.baja.lonworks.util.SnvtUtil;
import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.Property;
import javax.baja.units.BUnit;
import org.junit.jupiter.api.Test;

/**
 * Jobs 18 and 21 (SNVT lookup) and the NV size check: NV components, SnvtDetails, BLonUtilityClass.calculateNVSize.
 * Nothing here starts an NV component (started() runs BNVRestorer, which loops) or reaches BNVManager/ILonConstants
 * (getField and the size of a field bound to a point do; their class initialisers loop), so getField is replaced.
 */
class NetworkVariablesTest
{
	/** A standard type of the stand-in catalogue: a float with a unit and a 4-byte integer without one. */
	private static final int SNVT_INDEX = 901;

	private static void defineSnvt()
	{
		BLonData layout = new BLonData();
		layout.add("temp", BLonFloat.make(0), 0, BFacets.make(BFacets.UNITS, BUnit.make("celsius", "C")), null);
		layout.add("count", BLonInteger.make(0), 0, BFacets.NULL, null);
		SnvtUtil.define(SNVT_INDEX, layout);
	}

	@Test
	void nvSizeFallsBackToItsSnvtWhenNoFieldGivesASize()
	{
		defineSnvt();
		// An NVI whose fields are the slots the test adds (the field type names it matches are hidden). Only fields
		// that reach no point: a point's size reads ILonConstants, whose initialiser loops.
		BXL10NextGenNvi nvi = new BXL10NextGenNvi()
		{
			public Property[] getFields()
			{
				return getDynamicPropertiesArray();
			}
		};
		nvi.add("unresolved", BOrd.make("slot:/nowhere"));
		nvi.add("plainValue", BLonFloat.make(2));
		assertEquals(0, BLonUtilityClass.calculateNVSize(nvi, new BComponent()), "no fields of a size and no SNVT");
		nvi.setNsnvtType(BLonInteger.make(SNVT_INDEX));
		assertEquals(8, BLonUtilityClass.calculateNVSize(nvi, null), "f32 + s32 of the SNVT");
		nvi.setNsnvtType(BLonInteger.make(902));
		assertEquals(0, BLonUtilityClass.calculateNVSize(nvi, null), "unknown SNVT");
		assertEquals(0, BLonUtilityClass.calculateNVSize(new BComponent(), null), "not a network variable");
	}

	@Test
	void snvtDetailsGivesTheUnitOfAKnownField()
	{
		defineSnvt();
		SnvtDetails details = new SnvtDetails();
		assertEquals("celsius", details.getNetworkTypeInfo(SNVT_INDEX, "temp"));
		assertNull(details.getNetworkTypeInfo(SNVT_INDEX, "count"), "field without a unit");
		assertNull(details.getNetworkTypeInfo(SNVT_INDEX, "missing"), "unknown field");
		assertNull(details.getNetworkTypeInfo(SNVT_INDEX, null), "no field name");
		assertNull(details.getNetworkTypeInfo(903, "temp"), "unknown SNVT");
	}

	@Test
	void fieldValueOfANameWithoutAPointIsZero()
	{
		BXL10NextGenNvi nvi = new BXL10NextGenNvi()
		{
			public BIOPointInterface getField(String fieldName)
			{
				return null;
			}
		};
		BXL10NextGenNci nci = new BXL10NextGenNci()
		{
			public BIOPointInterface getField(String fieldName)
			{
				return null;
			}
		};
		assertEquals(0, nvi.getFieldValue("noSuchField"), "NVI");
		assertEquals(0, nci.getFieldValue("noSuchField"), "NCI");
	}
}
