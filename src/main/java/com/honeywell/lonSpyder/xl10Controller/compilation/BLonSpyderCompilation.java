package com.honeywell.lonSpyder.xl10Controller.compilation;

import com.honeywell.honeywellXL10NextGen.logicContainers.BApplicationLogic;
import com.honeywell.honeywellXL10NextGen.networkInterface.BINIFolder;
import com.honeywell.honeywellXL10NextGen.util.commUtil.ByteArrayConversionUtil;
import com.honeywell.honeywellXL10NextGen.xl10Controller.IChecksumCRCGenerator;
import com.honeywell.honeywellXL10NextGen.xl10Controller.compilation.BSpyderCompilation;
import com.honeywell.honeywellXL10NextGen.xl10Controller.compilation.BSpyderCompileUtility;
import com.honeywell.honeywellXL10NextGen.xl10Controller.compilation.INetworkCompilationInterface;
import com.honeywell.honeywellXL10NextGen.xl10Controller.compilation.ISpyderCompile;
import com.honeywell.honeywellXL10NextGen.xl10Controller.datatypes.ISpyderDatatype;
import com.honeywell.lonSpyder.util.ILonConstants;
import com.honeywell.lonSpyder.xl10Controller.compilation.shortstack.BShortStackImageGenerator;
import com.honeywell.lonSpyder.xl10Controller.device.BLonSpyder;

import javax.baja.batchJob.BValueList;
import javax.baja.sys.BBlob;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The network part of the compile of a LON controller, handed to the core's
 * compiler by the model factory (or by the device). It builds the LON short stack
 * image of the application (SI data and application init data, each with its CRC
 * and length) and the mode information, and stores them in the compiled data list
 * of the main compiler. The floating motor information is compiled by the relay
 * variant only (BLonSpyderRelayCompilation).
 */
public class BLonSpyderCompilation extends BObject implements INetworkCompilationInterface
{
	/** The time, in minutes of the day, that an unconfigured schedule event gets: one past the last minute of a day. */
	public static final int TIME_FOR_UNCONFIG_SCHEDULE_EVENT = 1440;

	/** The index of the LON SI data in the compiled data list. */
	public static final int LON_SI_DATA_INDEX = 33;

	/** The index of the LON application init data in the compiled data list. */
	public static final int LON_APP_INIT_DATA_INDEX = 34;

	/**
	 * The compiler that runs this compile: the device's compiler, set by generateConfigBinaries.
	 */
	public BSpyderCompilation objMainCompiler;

	/**
	 * Set when empty stores still get a computed CRC instead of the CRC of no data.
	 */
	public boolean alternateCompileMode;

	public BLonSpyderCompilation()
	{
	}

	public Type getType()
	{
		return TYPE;
	}

	public static final Type TYPE = Sys.loadType(BLonSpyderCompilation.class);

	/**
	 * Compiles the LON configuration of the device isc: the short stack image (not for a
	 * scan-only compile) and the mode information. The results go to the compiled data
	 * list of the device's compiler.
	 */
	public void generateConfigBinaries(ISpyderCompile isc, BValueList compiledData, boolean scanOnlyCompile)
	{
		BLonSpyder device = (BLonSpyder) isc;
		objMainCompiler = (BSpyderCompilation) device.getSpyderCompiler();
		IChecksumCRCGenerator crcGenerator = BSpyderCompileUtility.getChecksumCRCGenerator(isc);
		if (!scanOnlyCompile)
		{
			generateShortStackImage(device, crcGenerator);
		}
		generateModeInformation(crcGenerator, new ByteArrayConversionUtil());
	}

	/**
	 * Builds the short stack image from the network objects of the LON NI folder of the
	 * device's application and stores the SI data and the application init data.
	 */
	protected void generateShortStackImage(BLonSpyder device, IChecksumCRCGenerator crcGenerator)
	{
		BApplicationLogic[] applications = (BApplicationLogic[]) device.getChildren(BApplicationLogic.class);
		BApplicationLogic application = applications.length > 0 ? applications[0] : device.objApplicationLogic;
		BComponent[] networkObjects = new BComponent[0];
		if (application != null)
		{
			BINIFolder niFolder = application.getNIFolder(ILonConstants.NI_FOLDER_STR);
			if (niFolder != null)
			{
				networkObjects = niFolder.getListOfNetworkObjects();
			}
		}
		BShortStackImageGenerator generator = new BShortStackImageGenerator();
		try
		{
			generator.generateShortStackImage(device, application, networkObjects);
		}
		catch (Exception e)
		{
			throw new LocalizableRuntimeException(TYPE.getModuleName(), e.toString());
		}
		generator.setChecksumAndLength(crcGenerator);
		objMainCompiler.updateCompiledDataList(BBlob.make(generator.toNetBytes(BShortStackImageGenerator.LON_SI_DATA)), LON_SI_DATA_INDEX);
		objMainCompiler.updateCompiledDataList(BBlob.make(generator.toNetBytes(BShortStackImageGenerator.LON_APP_INIT_DATA)), LON_APP_INIT_DATA_INDEX);
	}

	/**
	 * Compiles the mode information of the controller: the analog input and the analog
	 * output mode store of the main compiler, each with its CRC over its data and its
	 * length, as compiled blocks 2 and 3. The relay variant compiles none.
	 */
	protected void generateModeInformation(IChecksumCRCGenerator crcGenerator, ByteArrayConversionUtil byteConverter)
	{
		ISpyderDatatype[] stores = { objMainCompiler.objAnalogInputModeStore, objMainCompiler.objAnalogOutputModeStore };
		for (int i = 0; i < stores.length; i++)
		{
			byte[] storeBytes = byteConverter.toByteArrayInBigEndianFormat(stores[i]);
			byte[] data = new byte[storeBytes.length - 4];
			System.arraycopy(storeBytes, 4, data, 0, data.length);
			// with alternateCompileMode set, the CRC is also computed over an empty store
			stores[i].setCrc(data.length != 0 || alternateCompileMode ? crcGenerator.calculateCRCChecksum(data, data.length) : '\uFFFF');
			stores[i].setLength(data.length);
			objMainCompiler.updateCompiledDataList(BBlob.make(byteConverter.toByteArrayInBigEndianFormat(stores[i])), 2 + i);
		}
	}

	/**
	 * Floating motor information is compiled by the relay variant only.
	 */
	public void generateFloatingMotorBinaries(IChecksumCRCGenerator crcGenerator)
	{
	}
}
