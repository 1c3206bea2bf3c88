/*
 * Supplies the managers, validators, compilers, upload and restore helpers, IO objects and points
 * for one controller family, all through a single shared factory from getInstance. The
 * application, IO, network interface, function block and point managers are built once with the
 * factory, and their getters return those same objects every time. Validators, resource managers,
 * compilers, handlers, folders and restorers are created fresh on each call. IO objects are given
 * the controller info the factory holds, and text values come from a static table filled when the
 * class initialises, before any method can read it.
 */
package com.honeywell.lonSpyder.factory;

import com.honeywell.honeywellXL10NextGen.deviceModes.onlineDebugging.station.IODNetworkHandler;
import com.honeywell.honeywellXL10NextGen.factory.IModelFactory;
import com.honeywell.honeywellXL10NextGen.functionalBlocks.FBSpyder2Info;
import com.honeywell.honeywellXL10NextGen.functionalBlocks.IFBInfoInterface;
import com.honeywell.honeywellXL10NextGen.functionalBlocks.IFBNames;
import com.honeywell.honeywellXL10NextGen.functionalBlocks.blocks.enums.BIOTypesEnum;
import com.honeywell.honeywellXL10NextGen.functionalBlocks.manager.BFBManager;
import com.honeywell.honeywellXL10NextGen.functionalBlocks.manager.BFBResourceManager;
import com.honeywell.honeywellXL10NextGen.functionalBlocks.manager.BIFBManager;
import com.honeywell.honeywellXL10NextGen.functionalBlocks.manager.BIFBResourceManager;
import com.honeywell.honeywellXL10NextGen.io.BBinaryInput;
import com.honeywell.honeywellXL10NextGen.io.BBinaryOutput;
import com.honeywell.honeywellXL10NextGen.io.BIPhysicalPointInterface;
import com.honeywell.honeywellXL10NextGen.io.BITerminalAssignmentHandler;
import com.honeywell.honeywellXL10NextGen.io.BModulatingInput;
import com.honeywell.honeywellXL10NextGen.io.BModulatingOutput;
import com.honeywell.honeywellXL10NextGen.io.BTerminalAssignmentHandler;
import com.honeywell.honeywellXL10NextGen.io.IIOInfoInterface;
import com.honeywell.honeywellXL10NextGen.io.IOModelSpecificInfo;
import com.honeywell.honeywellXL10NextGen.io.manager.BIIOManager;
import com.honeywell.honeywellXL10NextGen.io.manager.BIIOResourceManager;
import com.honeywell.honeywellXL10NextGen.io.manager.BIOManager;
import com.honeywell.honeywellXL10NextGen.io.manager.BIOResourceManager;
import com.honeywell.honeywellXL10NextGen.logicContainers.manager.BApplicationManager;
import com.honeywell.honeywellXL10NextGen.logicContainers.manager.BIApplicationManager;
import com.honeywell.honeywellXL10NextGen.networkInterface.BINIFolder;
import com.honeywell.honeywellXL10NextGen.networkInterface.manager.BINIManager;
import com.honeywell.honeywellXL10NextGen.networkInterface.manager.BINIResourceManager;
import com.honeywell.honeywellXL10NextGen.points.BIOPointInterface;
import com.honeywell.honeywellXL10NextGen.points.BIPointManager;
import com.honeywell.honeywellXL10NextGen.points.BIPointResourceManager;
import com.honeywell.honeywellXL10NextGen.points.BInputPoint;
import com.honeywell.honeywellXL10NextGen.points.BOutputPoint;
import com.honeywell.honeywellXL10NextGen.points.BPointManager;
import com.honeywell.honeywellXL10NextGen.points.BPointResourceManager;
import com.honeywell.honeywellXL10NextGen.points.BXL10NextGenPointType;
import com.honeywell.honeywellXL10NextGen.points.ui.BSpyderXL10PointDialogUI;
import com.honeywell.honeywellXL10NextGen.points.ui.BXL10PointDialogUI;
import com.honeywell.honeywellXL10NextGen.restorer.BOutputPointRestorer;
import com.honeywell.honeywellXL10NextGen.xl10Controller.compilation.INetworkCompilationInterface;
import com.honeywell.honeywellXL10NextGen.xl10Controller.controllerInfo.IControllerSpecificInfo;
import com.honeywell.honeywellXL10NextGen.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellXL10NextGen.xl10Controller.controllerInfo.SpyderModels;
import com.honeywell.honeywellXL10NextGen.xl10Controller.resourceManager.BIResourceManager;
import com.honeywell.honeywellXL10NextGen.xl10Controller.upload.INetworkUpload;
import com.honeywell.honeywellXL10NextGen.xl10Controller.validation.IValidator;
import com.honeywell.lonSpyder.deviceModes.onlineDebugging.station.BODLonNetworkHandler;
import com.honeywell.lonSpyder.networkInterface.manager.BLonNIManager;
import com.honeywell.lonSpyder.networkInterface.manager.BLonNIResourceManager;
import com.honeywell.lonSpyder.networkInterface.nifolder.BLonNIFolder;
import com.honeywell.lonSpyder.restorer.BLonOutputPointRestorer;
import com.honeywell.lonSpyder.xl10Controller.compilation.BLonSpyderCompilation;
import com.honeywell.lonSpyder.xl10Controller.controllerInfo.BLonXL10NextGenParser;
import com.honeywell.lonSpyder.xl10Controller.controllerInfo.LonSpyderModels;
import com.honeywell.lonSpyder.xl10Controller.resourceManager.BResourceManager;
import com.honeywell.lonSpyder.xl10Controller.upload.BSpyderIILonUpload;
import com.honeywell.lonSpyder.xl10Controller.validation.BSpyderIIValidator;

import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.ui.BWidget;

public class ModelFactory9 implements IModelFactory, IFBNames
{

	/**
	 * Holds the one factory; it stays null until the first getInstance call creates it.
	 */
	private static ModelFactory9 instance = null;

	/**
	 * This and the other manager fields below are built once per factory and returned as they are
	 * by their getters, so every caller shares one object per role.
	 */
	private BIApplicationManager applicationManager = new BApplicationManager();

	private BIIOManager ioManager = new BIOManager();

	private BIIOResourceManager ioResourceManager = new BIOResourceManager();

	private BINIManager niManager = new BLonNIManager();

	private BINIResourceManager niResourceManager = new BLonNIResourceManager();

	/**
	 * Handed to every binary and modulating IO object that getIOObject builds.
	 */
	private IControllerSpecificInfo controllerInfo = BLonXL10NextGenParser.getInstance();

	private BIFBManager fbManager = new BFBManager();

	private BIFBResourceManager fbResourceManager = new BFBResourceManager();

	private BIPointManager pointManager = new BPointManager();

	private BIPointResourceManager pointResourceManager = new BPointResourceManager();

	/**
	 * Static and created lazily by getFBInfoInterface, so one instance is shared however the
	 * factory is reached.
	 */
	private static FBSpyder2Info fbInfo = null;

	public String getModelDescription(final SpyderModels thisModel, final String networkName)
	{
		// Returns null for every model and network name, so callers must cope with a null
		// description.
		return null;
	}

	public BIApplicationManager getApplicationManager()
	{
		return this.applicationManager;
	}

	public ModelInfo getModelInfo(final int model)
	{
		// Looks up model info by the first table entry and the given model number.
		return LonSpyderModels.getInstance().getModelInfo(strings[0], model);
	}

	public BIResourceManager getResourceManager()
	{
		// Builds a new resource manager on every call, unlike the shared managers held in the
		// fields.
		return new BResourceManager();
	}

	public IValidator getValidator()
	{
		return new BSpyderIIValidator();
	}

	public String getSensorCalibrationDialog()
	{
		// Reads entry 3 of the static table.
		return strings[3];
	}

	public String getDiagnosticsDialog()
	{
		// Reads entry 2 of the static table.
		return strings[2];
	}

	public IControllerSpecificInfo getControllerSpecificInfo()
	{
		// Calls the parser's getInstance on each request rather than returning the controllerInfo
		// field.
		return BLonXL10NextGenParser.getInstance();
	}

	public BIIOManager getIOManager()
	{
		return this.ioManager;
	}

	public BINIManager getNIManager()
	{
		return this.niManager;
	}

	public BXL10PointDialogUI getPointDialogUI(final BIOPointInterface thisPoint, final BWidget targetWidget)
	{
		return new BSpyderXL10PointDialogUI(thisPoint, targetWidget);
	}

	public BIPhysicalPointInterface getIOObject(final BIOTypesEnum objectType)
	{
		objectType.getTag();
		BIPhysicalPointInterface theObject = null;

		// Chooses the IO class by ordinal: 0 gives a binary input, 1 a binary output, 2 a
		// modulating input, and 3, 4 and 5 all share the modulating output class. Any other
		// ordinal falls to default and the method returns null.
		switch (objectType.getOrdinal())
		{
			case 0:
				theObject = new BBinaryInput(this.controllerInfo);
				break;
			case 1:
				theObject = new BBinaryOutput(this.controllerInfo);
				break;
			case 2:
				theObject = new BModulatingInput(this.controllerInfo);
				break;
			case 3:
			case 4:
			case 5:
				theObject = new BModulatingOutput(this.controllerInfo);
				break;
			default:
				break;
		}

		return theObject;
	}

	public static ModelFactory9 getInstance()
	{
		// The first call creates the factory, and later calls return that same object.
		if (ModelFactory9.instance == null)
		{
			ModelFactory9.instance = new ModelFactory9();
		}

		return ModelFactory9.instance;
	}

	public IIOInfoInterface getIoInfoObject()
	{
		// Does the same lookup as getModelInfo but passes model number -1.
		return new IOModelSpecificInfo(LonSpyderModels.getInstance().getModelInfo(strings[0], -1));
	}

	public BITerminalAssignmentHandler getTerminalAssignmentHandler()
	{
		return new BTerminalAssignmentHandler();
	}

	public BIIOResourceManager getIOResourceManager()
	{
		return this.ioResourceManager;
	}

	public BINIResourceManager getNIResourceManager()
	{
		return this.niResourceManager;
	}

	public IODNetworkHandler getIODNetworkHandler()
	{
		return new BODLonNetworkHandler();
	}

	public INetworkCompilationInterface getNetworkCompiler()
	{
		return new BLonSpyderCompilation();
	}

	public BINIFolder getNIFolder()
	{
		return new BLonNIFolder();
	}

	public BIFBManager getFBManager()
	{
		return this.fbManager;
	}

	public BIFBResourceManager getFBResourceManager()
	{
		return this.fbResourceManager;
	}

	public BIPointManager getPointManager()
	{
		return this.pointManager;
	}

	public BIPointResourceManager getPointResourceManager()
	{
		return this.pointResourceManager;
	}

	public BIOPointInterface createPoint(final BXL10NextGenPointType pointType)
	{
		BIOPointInterface newPoint = null;
		try
		{
			// Ordinals 1 to 4 make an input point and 51 to 53 make an output point, both built
			// with true. Any other ordinal leaves newPoint null, so the next line throws and
			// control passes to the catch.
			switch (pointType.getOrdinal())
			{
				case 1:
				case 2:
				case 3:
				case 4:
					newPoint = new BInputPoint(true);
					break;
				case 51:
				case 52:
				case 53:
					newPoint = new BOutputPoint(true);
					break;
			}

			// Stores the requested type on the new point, so it keeps the exact ordinal, for
			// example 52, and not just whether it is an input or an output.
			newPoint.setInternalTypeOfObject(pointType);
		}
		catch (final Exception ex)
		{
			// Prints the trace and then rethrows as an unchecked exception built from table entry
			// 1 and the original exception's text.
			ex.printStackTrace();
			throw new LocalizableRuntimeException(strings[1], ex.toString());
		}
		return newPoint;
	}

	public INetworkUpload getNetworkUploadObject()
	{
		return new BSpyderIILonUpload();
	}

	public BOutputPointRestorer getOutputPointRestorer()
	{
		return new BLonOutputPointRestorer();
	}

	public int getFailDetectTime()
	{
		// Fixed at 3 * 60 = 180 whatever the factory's state.
		return 3 * 60;
	}

	public IFBInfoInterface getFBInfoInterface()
	{
		// Creates the shared info object on the first request only; later requests reuse it.
		if (ModelFactory9.fbInfo == null)
		{
			ModelFactory9.fbInfo = new FBSpyder2Info();
		}
		return ModelFactory9.fbInfo;
	}

	/**
	 * Private, so instances come only from getInstance.
	 */
	private ModelFactory9()
	{

	}

	public int getSylkDeviceMajorType(final int deviceType)
	{
		int majorType = 0;
		// Device types 9 to 14 map to major type 3, types 1 to 4 to 14, and types 5 to 8 to 15,
		// while any other value keeps 0. For example, device type 6 gives 15.
		switch (deviceType)
		{
			case 9:
			case 10:
				majorType = 3;
				break;
			case 11:
			case 12:
				majorType = 3;
				break;
			case 13:
			case 14:
				majorType = 3;
				break;
			case 1:
			case 2:
			case 3:
			case 4:
				majorType = 14;
				break;
			case 5:
			case 6:
			case 7:
			case 8:
				majorType = 15;
				break;
		}
		return majorType;
	}

	public int getSylkDeviceMinorType(final int deviceType)
	{
		int minorType = 0;
		// Works alongside getSylkDeviceMajorType: 9 and 10 give 0, 11 and 12 give 10, 13 and 14
		// give 15, 1 to 8 give 10, and any other value gives 0. So device type 12 yields major 3
		// and minor 10, while 13 yields major 3 and minor 15.
		switch (deviceType)
		{
			case 9:
			case 10:
				minorType = 0;
				break;
			case 11:
			case 12:
				minorType = 10;
				break;
			case 13:
			case 14:
				minorType = 15;
				break;
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
				minorType = 10;
				break;
		}
		return minorType;
	}
	/**
	 * Four-entry text table that the getters read by index; it is final and filled once while the
	 * class initialises.
	 */
	private static final String[] strings;
	static
	{
		// Decodes the string table: each char is XORed with a five-value rolling key.
		final String[] strings2 = new String[] { "", "", "", "" };
		for (int stringIndex = 0; stringIndex < strings2.length; stringIndex++)
		{
			final char[] charArray = strings2[stringIndex].toCharArray();
			int charInt = 0;
			do
			{
				final char temp = charArray[charInt];
				int keyByte = 0;
				// The key depends on the character's position modulo 5, so position 7 uses the
				// case 2 value, because 7 % 5 = 2, just as position 2 does.
				switch (charInt % 5)
				{
					case 0:
						keyByte = 125;
						break;
					case 1:
						keyByte = 91;
						break;
					case 2:
						keyByte = 109;
						break;
					case 3:
						keyByte = 76;
						break;
					default:
						keyByte = 31;
						break;
				}
				charArray[charInt] = (char) (temp ^ keyByte);
				charInt++;
			}
			while (charInt < charArray.length);

			// Interning lets identical entries share one String instance with other interned
			// strings.
			strings2[stringIndex] = new String(charArray).intern();
		}
		// The table is assigned only after every entry has been processed, so readers never see a
		// partly filled array.
		strings = strings2;
	}
}
