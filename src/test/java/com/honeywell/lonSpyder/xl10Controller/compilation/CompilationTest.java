package com.honeywell.lonSpyder.xl10Controller.compilation;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import com.honeywell.honeywellXL10NextGen.util.commUtil.ByteArrayConversionUtil;
import com.honeywell.honeywellXL10NextGen.xl10Controller.BCRCGenerator;
import com.honeywell.honeywellXL10NextGen.xl10Controller.compilation.BSpyderCompilation;
import com.honeywell.honeywellXL10NextGen.xl10Controller.datatypes.ISpyderDatatype;
import java.util.HashMap;
import java.util.Map;
import javax.baja.sys.BBlob;
import org.junit.jupiter.api.Test;

/**
 * Jobs 6/7: the mode information the LON network compiler hands the main compiler (blocks 2 and 3, which the
 * file writer writes and the upload reads back). The device (BLonSpyder) and the short stack image generator
 * cannot initialise, so generateConfigBinaries cannot run here; its mode information step is run directly.
 */
class CompilationTest
{
	@Test
	void modeStoresAreCompiledWithCrcThenLengthHeaders()
	{
		Map<Integer, byte[]> blocks = new HashMap<>();
		BSpyderCompilation mainCompiler = new BSpyderCompilation()
		{
			public void updateCompiledDataList(BBlob data, int index) { blocks.put(Integer.valueOf(index), data.copyBytes()); }
		};
		mainCompiler.objAnalogInputModeStore = new ISpyderDatatype()
		{
			public Object getDataItem(int index) { return index == 0 ? new byte[] { 1, 2, 3 } : null; }
			public int getLength() { return length; }
			public void setLength(int length) { this.length = length; }
			public char getCrc() { return crc; }
			public void setCrc(char crc) { this.crc = crc; }
			int length;
			char crc;
		};
		BLonSpyderCompilation compilation = new BLonSpyderCompilation();
		compilation.objMainCompiler = mainCompiler;
		compilation.generateModeInformation(new BCRCGenerator(), new ByteArrayConversionUtil());
		char crc = new BCRCGenerator().calculateCRCChecksum(new byte[] { 1, 2, 3 }, 3);
		assertArrayEquals(new byte[] { (byte)(crc >> 8), (byte)crc, 0, 3, 1, 2, 3 }, blocks.get(Integer.valueOf(2)));
		assertArrayEquals(new byte[] { (byte)0xFF, (byte)0xFF, 0, 0 }, blocks.get(Integer.valueOf(3)), "an empty store gets CRC FFFF");
	}
}
