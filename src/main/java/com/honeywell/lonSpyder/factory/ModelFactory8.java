/*
 * Supplies the managers, parser, validator, compiler, upload and restore helpers, I/O objects and
 * points for one controller model, all reached through the single factory that getInstance creates
 * lazily. The constructor and field initializers build one set of managers per factory, and the
 * matching getters return those same objects on every call. Other getters, such as
 * getResourceManager, getValidator, getNetworkCompiler and getNIFolder, build a new object on each
 * call. Model lookups go to LonSpyderModels with a fixed key held in STRINGS, and the remaining
 * methods turn enum ordinals or numeric type codes into new objects or integer codes through
 * switch tables.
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

/**
 * The specific Factory for Spyder 2 Lon Controller
 */
public class ModelFactory8
    implements IModelFactory, IFBNames
{
    // Strings are stored XOR-encoded and decoded once when the class loads
    private static final String[] STRINGS = {
        decode( "" ),
        decode( "" ),
        decode( "" ),
        decode( "" )
    };

    /**
     * Created on the first getInstance call; with the constructor private, getInstance is the only
     * way to obtain a factory.
     */
    private static ModelFactory8 instance = null;
    /**
     * Static, so one FBSpyder2Info serves the whole class; getFBInfoInterface builds it on first
     * use.
     */
    private static FBSpyder2Info fbInfo;

    /**
     * Built at field initialization, before the constructor body runs, and returned unchanged by
     * getApplicationManager.
     */
    private BIApplicationManager applicationManager = new BApplicationManager();
    private BIIOManager ioManager;
    private BIIOResourceManager ioResourceManager;
    private BINIManager niManager;
    private BINIResourceManager niResourceManager;
    /**
     * Passed into every I/O object that getIOObject constructs.
     */
    private IControllerSpecificInfo controllerInfo = BLonXL10NextGenParser.getInstance();
    private BIFBManager fbManager;
    private BIFBResourceManager fbResourceManager;
    private BIPointManager pointManager;
    private BIPointResourceManager pointResourceManager;

    /**
     * Builds the remaining eight managers once. Their getters hand out these same instances, so
     * any state inside them is shared by every caller of the singleton.
     */
    private ModelFactory8()
    {
        ioResourceManager = new BIOResourceManager();
        niManager = new BLonNIManager();
        niResourceManager = new BLonNIResourceManager();
        ioManager = new BIOManager();
        fbManager = new BFBManager();
        fbResourceManager = new BFBResourceManager();
        pointManager = new BPointManager();
        pointResourceManager = new BPointResourceManager();
    }

    /**
     * Each character is XORed with one of five keys chosen by its position modulo 5, so index 0
     * and index 5 share one key and index 1 and index 6 share another. Applying the routine to its
     * own output gives back the input.
     */
    private static String decode( String encoded )
    {
        char[] chars = encoded.toCharArray();
        for( int index = 0; index < chars.length; index++ )
        {
            int key;
            switch( index % 5 )
            {
                case 0:
                    key = 38;
                    break;
                case 1:
                    key = 37;
                    break;
                case 2:
                    key = 34;
                    break;
                case 3:
                    key = 24;
                    break;
                default:
                    key = 32;
                    break;
            }
            chars[index] = (char)( chars[index] ^ key );
        }
        // Interned, so equal decoded strings share one String instance.
        return new String( chars ).intern();
    }

    /**
     * Returns null for every model and module name, so callers must handle a null description.
     */
    public String getModelDescription( SpyderModels modelType, String moduleName )
    {
        return null;
    }

    public String getSensorCalibrationDialog()
    {
        return STRINGS[2];
    }

    public String getDiagnosticsDialog()
    {
        return STRINGS[0];
    }

    public BIApplicationManager getApplicationManager()
    {
        return applicationManager;
    }

    /**
     * Looks the index up in LonSpyderModels under the key STRINGS[3], the same key that
     * getIoInfoObject uses.
     */
    public ModelInfo getModelInfo( int modelIndex )
    {
        return LonSpyderModels.getInstance().getModelInfo( STRINGS[3], modelIndex );
    }

    public IControllerSpecificInfo getControllerSpecificInfo()
    {
        // Fetches the parser through getInstance on each call rather than returning the
        // controllerInfo field.
        return BLonXL10NextGenParser.getInstance();
    }

    /**
     * A new BResourceManager on every call, so nothing is shared between callers, unlike the I/O,
     * NI, FB and point managers.
     */
    public BIResourceManager getResourceManager()
    {
        return new BResourceManager();
    }

    public IValidator getValidator()
    {
        return new BSpyderIIValidator();
    }

    public BIIOManager getIOManager()
    {
        return ioManager;
    }

    public BINIManager getNIManager()
    {
        return niManager;
    }

    public BXL10PointDialogUI getPointDialogUI( BIOPointInterface point, BWidget parent )
    {
        return new BSpyderXL10PointDialogUI( point, parent );
    }

    /**
     * Chooses the class by ordinal: 0 gives a binary input, 1 a binary output, 2 a modulating
     * input, and 3, 4 and 5 a modulating output. Any other ordinal leaves the object null, so the
     * method returns null.
     */
    public BIPhysicalPointInterface getIOObject( BIOTypesEnum ioType )
    {
        int ordinal = ioType.getOrdinal();
        Object aioObject = null;
        ioType.getTag();

        switch( ordinal )
        {
            case 0:
                aioObject = new BBinaryInput( controllerInfo );
                break;

            case 1:
                aioObject = new BBinaryOutput( controllerInfo );
                break;

            case 2:
                aioObject = new BModulatingInput( controllerInfo );
                break;

            case 3:
            case 4:
            case 5:
                aioObject = new BModulatingOutput( controllerInfo );
                break;

            default:
                break;
        }

        return (BIPhysicalPointInterface)aioObject;
    }

    /**
     * @return FactoryModel object
     */
    public static ModelFactory8 getInstance()
    {
        // Creates the factory on the first call; every later call returns that same object.
        if( instance == null )
        {
            instance = new ModelFactory8();
        }

        return instance;
    }

    public IIOInfoInterface getIoInfoObject()
    {
        // Uses the same model key as getModelInfo but passes -1 as the model index.
        return new IOModelSpecificInfo( LonSpyderModels.getInstance().getModelInfo( STRINGS[3], -1 ) );
    }

    public BITerminalAssignmentHandler getTerminalAssignmentHandler()
    {
        return new BTerminalAssignmentHandler();
    }

    public BIIOResourceManager getIOResourceManager()
    {
        return ioResourceManager;
    }

    public BINIResourceManager getNIResourceManager()
    {
        return niResourceManager;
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
        return fbManager;
    }

    public BIFBResourceManager getFBResourceManager()
    {
        return fbResourceManager;
    }

    public BIPointManager getPointManager()
    {
        return pointManager;
    }

    public BIPointResourceManager getPointResourceManager()
    {
        return pointResourceManager;
    }

    /**
     * Ordinals 51, 52 and 53 give an output point and 1 through 4 an input point, each built with
     * true, and the point is then tagged with the requested type.
     */
    public BIOPointInterface createPoint( BXL10NextGenPointType pointType )
    {
        BIOPointInterface point = null;

        try
        {
            switch( pointType.getOrdinal() )
            {
                case 51:
                case 52:
                case 53:
                    point = new BOutputPoint( true );
                    break;

                case 1:
                case 2:
                case 3:
                case 4:
                    point = new BInputPoint( true );
                    break;
            }

            // When no case matched, point is still null, so this call throws a
            // NullPointerException. The catch below turns that, and any failure while building or
            // typing the point, into a LocalizableRuntimeException.
            point.setInternalTypeOfObject( pointType );
        }
        catch( Exception e )
        {
            e.printStackTrace();
            // Prints the stack trace, then rethrows with STRINGS[1] and the original exception
            // text, so callers see one runtime exception type.
            throw new LocalizableRuntimeException( STRINGS[1], e.toString() );
        }
        return point;
    }

    public INetworkUpload getNetworkUploadObject()
    {
        return new BSpyderIILonUpload();
    }

    public BOutputPointRestorer getOutputPointRestorer()
    {
        return new BLonOutputPointRestorer();
    }

    /**
     * A fixed value for this model that takes no input.
     */
    public int getFailDetectTime()
    {
        return 180;

    }

    public IFBInfoInterface getFBInfoInterface()
    {
        // Built lazily on the first call and stored in the static field, so every later call and
        // every factory share it.
        if( fbInfo == null )
        {
            fbInfo = new FBSpyder2Info();
        }

        return fbInfo;
    }

    /**
     * Maps the type code through the table. For example, 9 through 14 give 3, 1 through 4 give 14,
     * 5 through 8 give 15, and any other code, including 0 or a negative number, gives 0. The
     * pairs 9/10, 11/12 and 13/14 share a major type and are told apart only by
     * getSylkDeviceMinorType.
     */
    public int getSylkDeviceMajorType( int bacnetType )
    {
        int majorType = 0;

        switch ( bacnetType )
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
            default:
                majorType = 0;
                break;
        }

        return majorType;
    }

    /**
     * Pairs with getSylkDeviceMajorType on the same code. For example, 11 gives major 3 and minor
     * 10, 13 gives 3 and 15, 9 gives 3 and 0, and 1 through 8 all give minor 10. Codes outside 1
     * to 14 give 0 for both.
     */
    public int getSylkDeviceMinorType( int bacnetType )
    {
        int minorType = 0;

        switch ( bacnetType )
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
                minorType = 10;
                break;

            case 5:
            case 6:
            case 7:
            case 8:
                minorType = 10;
                break;

            default:
                minorType = 0;
                break;
        }

        return minorType;
    }
}
