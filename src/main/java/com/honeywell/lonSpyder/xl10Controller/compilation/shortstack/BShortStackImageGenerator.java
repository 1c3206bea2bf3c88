/*
 * Builds the two LonWorks ShortStack image blocks for a Spyder controller, the SI data and the
 * app-init data, as child BLonData components of this component, and reads lists back out of
 * serialized image bytes. generateShortStackImage drives the build: it reads model limits and
 * mandatory and fixed NV data, then runs buildSiData and buildAppInitData in that order, because
 * the second uses the network variables and reordered components that the first leaves in fields.
 * toNetBytes and setChecksumAndLength serialize those blocks and write length and CRC values, so
 * they only work after a build. The static counters BLonSiData.instanceCount and
 * BLonSpyder.guidMatchCount are read and bumped here and decide which branch several methods take.
 */
package com.honeywell.lonSpyder.xl10Controller.compilation.shortstack;

import com.honeywell.honeywellXL10NextGen.functionalBlocks.ui.FunctionalBlockUIUtil;
import com.honeywell.honeywellXL10NextGen.logicContainers.BApplicationLogic;
import com.honeywell.honeywellXL10NextGen.logicContainers.BIApplication;
import com.honeywell.honeywellXL10NextGen.logicContainers.BIMacro;
import com.honeywell.honeywellXL10NextGen.util.BUtilityClass;
import com.honeywell.honeywellXL10NextGen.xl10Controller.IChecksumCRCGenerator;
import com.honeywell.honeywellXL10NextGen.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellXL10NextGen.xl10Controller.controllerInfo.ShortStack;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.ISpyderDevice;
import com.honeywell.lonSpyder.networkInterface.BXL10NextGenNvo;
import com.honeywell.lonSpyder.networkInterface.INetworkVariable;
import com.honeywell.lonSpyder.networkInterface.nifolder.BLonNIFolder;
import com.honeywell.lonSpyder.xl10Controller.BFixedNvGenerator;
import com.honeywell.lonSpyder.xl10Controller.device.BLonSpyder;

import javax.baja.lonworks.BDynamicDevice;
import javax.baja.lonworks.BINetworkVariable;
import javax.baja.lonworks.BLonComponent;
import javax.baja.lonworks.BLonDevice;
import javax.baja.lonworks.datatypes.BImportParameters;
import javax.baja.lonworks.enums.BLonElementType;
import javax.baja.lonworks.enums.BLonNvDirection;
import javax.baja.lonworks.enums.BLonServiceType;
import javax.baja.lonworks.londata.BLonByteArray;
import javax.baja.lonworks.londata.BLonData;
import javax.baja.lonworks.londata.BLonFloat;
import javax.baja.lonworks.londata.BLonInteger;
import javax.baja.lonworks.londata.BLonString;
import javax.baja.lonworks.londata.LonFacetsUtil;
import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Array;

/**
 * Niagara component that owns the built image; the IShortStack methods give callers bytes, lengths
 * and parsed NV lists.
 */
public class BShortStackImageGenerator
  extends BComponent
  implements IShortStack
{
  public static final Type TYPE;
  /**
   * Ids accepted by toNetBytes: 0 selects the SI block and 1 the app-init block; any other id
   * returns null.
   */
  public static final int LON_SI_DATA = 0;
  public static final int LON_APP_INIT_DATA = 1;
  /**
   * Mandatory NVs imported from the model's mandatory LNML file, in file order; entry i is paired
   * with mandatorySnvtStruct[i] and mandatoryExtRec[i], so both sources must list the NVs in the
   * same order.
   */
  BINetworkVariable[] networkVariables;
  /**
   * Also the offset at which component entries start in descriptor and extension-record slot
   * names, so mandatory and component slots never share a number.
   */
  int networkVariableCount;
  public BLonSiData objLonSiData;
  public BLonAppInitData objLonAppInitData;
  BSnvtStructure snvtStructure;
  BSnvtDescriptor snvtDescriptor;
  BExtensionRecordStruct extensionRecord;
  BAliasField aliasField;
  BCommParamStruct commParams;
  BAppInitMiscField appInitMiscField;
  /**
   * Built by initializeSelfDocString; buildSiData later appends a zero char to it before writing
   * it into the SI block.
   */
  public String strDeviceSelfDoc;
  /**
   * One flag word per mandatory NV; bits 0 to 7 are unpacked into the eight descriptor fields in
   * buildSiData.
   */
  public short[] mandatorySnvtStruct;
  /**
   * Per mandatory NV: element 0 holds flag bits 3 to 7, and the remaining elements are self-doc
   * bytes.
   */
  public short[][] mandatoryExtRec;
  String nvSelfDoc;
  BFixedNvGenerator fixedNvGenerator;
  int fixedNvCount;
  int mandatoryNvCount;
  BIApplication application;
  BLonDevice device;
  /**
   * Starts as the caller's list and is replaced by the reordered result of classifyComponents;
   * buildAppInitData depends on that order too.
   */
  BComponent[] components;
  /**
   * Half-open range [nvStartIndex, nvEndIndex) handed out by nextNvIndex; the start moves up as
   * indexes are consumed.
   */
  int nvStartIndex;
  int nvEndIndex;
  /**
   * Half-open range handed out by nextFixedNvIndex; with start 5 and 3 fixed NVs it yields 5, 6
   * and 7, then -1.
   */
  int fixedNvStartIndex;
  int fixedNvEndIndex;
  /**
   * Class caches filled lazily by loadClass the first time each one is needed.
   */
  static Class selfClass;
  static Class dynamicComponentClass;
  static Class componentClass;
  static Class arrayElementClass;

  /**
   * Indexed string constants used as slot names, type names and log prefixes; every use refers to
   * a fixed index, so entries must not be reordered.
   */
  private static final String[] stringTable =
  {
    unscrambleChars(scrambleChars("")),
    unscrambleChars(scrambleChars("")), unscrambleChars(scrambleChars("")),
    unscrambleChars(scrambleChars("")), unscrambleChars(scrambleChars("")), unscrambleChars(scrambleChars("")), unscrambleChars(scrambleChars("")),
    unscrambleChars(scrambleChars("")), unscrambleChars(scrambleChars("")), unscrambleChars(scrambleChars("")),
    unscrambleChars(scrambleChars("")), unscrambleChars(scrambleChars("")), unscrambleChars(scrambleChars("")),
    unscrambleChars(scrambleChars("")), unscrambleChars(scrambleChars("")), unscrambleChars(scrambleChars("")),
    unscrambleChars(scrambleChars("")), unscrambleChars(scrambleChars("")), unscrambleChars(scrambleChars("")),
    unscrambleChars(scrambleChars("")), unscrambleChars(scrambleChars("")), unscrambleChars(scrambleChars("")),
    unscrambleChars(scrambleChars("")), unscrambleChars(scrambleChars("")), unscrambleChars(scrambleChars("")),
    unscrambleChars(scrambleChars("")), unscrambleChars(scrambleChars("")), unscrambleChars(scrambleChars("")),
    unscrambleChars(scrambleChars("")), unscrambleChars(scrambleChars("")),
    unscrambleChars(scrambleChars("")), unscrambleChars(scrambleChars("")),
    unscrambleChars(scrambleChars("")), unscrambleChars(scrambleChars("")), unscrambleChars(scrambleChars("")) };

  static
  {
    // Registers the Niagara Type once, when the class loads; selfClass caches the Class object
    // used for that lookup.
    TYPE = Sys.loadType(selfClass == null ? (selfClass = loadClass(unscrambleChars(scrambleChars("")), false)) : selfClass);
  }

  public Type getType()
  {
    return TYPE;
  }

  /**
   * Looks up the ShortStack info for the controller model and the given firmware model, and builds
   * strDeviceSelfDoc from the version, the constant stringTable[34], the controller object number
   * and the device name, in that order.
   */
  protected void initializeSelfDocString(BIMacro appl, int fwModel)
  {
    ShortStack shortStackObject = BUtilityClass.getModelFactoryReference(appl.getControllerModel()).getModelInfo(fwModel).getShortStack();

    float ver = shortStackObject.getVersion();
    String devConfNetProg = Integer.toString(shortStackObject.getControllerObject());
    String defaultDomId = shortStackObject.getDeviceName();

    // The field is reset first so that repeated calls replace the text instead of appending to it.
    this.strDeviceSelfDoc = "";
    // A float is concatenated in Float.toString form, so version 2.0f becomes "2.0" and 1.5f
    // becomes "1.5".
    this.strDeviceSelfDoc = (this.strDeviceSelfDoc + ver);
    this.strDeviceSelfDoc += stringTable[34];

    this.strDeviceSelfDoc += devConfNetProg;
    this.strDeviceSelfDoc += defaultDomId;
  }

  /**
   * Component start hook; it does nothing, and the image is built only when
   * generateShortStackImage is called.
   */
  public void started()
  {
  }

  /**
   * Entry point for building both blocks from the device, its application logic and the candidate
   * NV components; the appl_ argument is not read.
   */
  public void generateShortStackImage(BLonDevice device, BObject appl_, BComponent[] components) throws Exception
  {
    // Captured before the build, because getProgramId can increment BLonSiData.instanceCount
    // during buildAppInitData.
    boolean bool = BLonSiData.instanceCount == 0;

    add(stringTable[23], new BLonSiData());
    add(stringTable[21], new BLonAppInitData());
    this.components = components;
    this.device = device;

    // Keeps typed references to the mounted children, so the builders fill the same objects that
    // the slots hold.
    this.objLonSiData = ((BLonSiData)get(stringTable[23]));
    this.objLonAppInitData = ((BLonAppInitData)get(stringTable[21]));
    BApplicationLogic appLogic = (BApplicationLogic)this.device.get(stringTable[12]);

    ModelInfo modelInfo = appLogic.getModelInfo();

    String mandatoryXMLName = modelInfo.getMandatoryNvXMLName();

    String fixedNVXMLName = modelInfo.getFixedNvXMLName();

    // The capacity of the file-variable entry named by stringTable[19] caps how many NV reference
    // indexes nextNvIndex can hand out.
    short nvMaxCount = modelInfo.getFileVariables(stringTable[19]).getCapacity();

    this.nvStartIndex = modelInfo.getStartValues(stringTable[20]);

    // The end is exclusive: start 100 with capacity 50 allows indexes 100 to 149.
    this.nvEndIndex = (this.nvStartIndex + nvMaxCount);

    // The generator reads both XML files once and supplies fixed and mandatory counts, the per-NV
    // flag words and the extension-record data used below.
    this.fixedNvGenerator = new BFixedNvGenerator(mandatoryXMLName, 
      fixedNVXMLName);

    this.fixedNvCount = this.fixedNvGenerator.getNumberOfFixedNVs();

    this.mandatoryNvCount = this.fixedNvGenerator.getNumberOfMandatoryNVs();

    this.mandatorySnvtStruct = this.fixedNvGenerator.getMandatorySnvtStructData();

    this.mandatoryExtRec = this.fixedNvGenerator.getMandatoryExtRecData();

    this.fixedNvStartIndex = modelInfo.getStartValues(stringTable[22]);

    this.fixedNvEndIndex = (this.fixedNvStartIndex + this.fixedNvCount);

    // The self-doc string must exist before buildSiData, which terminates it and writes it into
    // the image.
    initializeSelfDocString(appLogic, ((ISpyderDevice)appLogic.getParent()).getCompiledFwModel());

    // Must come before buildAppInitData, which reads networkVariables, networkVariableCount and
    // the reordered components set here.
    buildSiData();

    buildAppInitData();

    set(stringTable[23], this.objLonSiData);
    set(stringTable[21], this.objLonAppInitData);
    // guidMatchCount is increased only when instanceCount was non-zero at the start of this call.
    if (bool) {
      return;
    }

    BLonSpyder.guidMatchCount += 1;
  }

  /**
   * Serializes one block by id; the SI block's embedded length is refreshed from a fresh
   * serialization first.
   */
  public byte[] toNetBytes(int id)
  {
    if (id == 0)
    {
      // The first 4 serialized bytes are excluded: a 130-byte SI serialization gives a length of
      // 126.
      int siDataLen = getLonSiDataLength() - 4;
      this.snvtStructure = ((BSnvtStructure)this.objLonSiData.get(stringTable[27]));

      this.snvtStructure.setLength(BLonFloat.make(siDataLen));
      return this.objLonSiData.toNetBytes();
    }
    if (id == 1)
    {
      return this.objLonAppInitData.toNetBytes();
    }
    return null;
  }

  /**
   * Imports the mandatory LNML file into a temporary BDynamicDevice and collects its children of
   * the class named by stringTable[0], in child order, into an Array whose element class comes
   * from stringTable[1].
   */
  private static final Array loadNetworkVariables(BLonSpyder device)
  {
    boolean bool = BLonSiData.instanceCount == 0;

    String mandatoryNV = device.getModelInfo().getMandatoryLnml();

    BImportParameters dymParam = new BImportParameters();
    dymParam.setXmlFile(BOrd.make(mandatoryNV));

    BDynamicDevice dynComp = new BDynamicDevice();
    dynComp.setXmlFile(dymParam.getXmlFile());
    dynComp.importXml(dymParam);

    // The caller casts the trimmed Array to BINetworkVariable[], so the element class must be
    // compatible with that type.
    Object[] dynParams = dynComp.getChildren(dynamicComponentClass == null ? (dynamicComponentClass = loadClass(stringTable[0], false)) : dynamicComponentClass);

    Array networkVariable = new Array(componentClass == null ? (componentClass = loadClass(stringTable[1], false)) : componentClass);

    int index = 0;
    boolean next = bool;
    // With instanceCount at zero this is an ordinary bounded loop, and a null child array yields
    // an empty result.
    for (; !next || (dynParams != null && index < dynParams.length); next = true)
    {
      networkVariable.add((BLonComponent)dynParams[(index++)]);
    }
    return networkVariable;
  }

  /**
   * Reorders the components for output and drops any whose type name matches none of
   * stringTable[18], [15] or [11].
   */
  private final BComponent[] classifyComponents(BComponent[] comps)
  {
    boolean bool = BLonSiData.instanceCount == 0;

    // Every group uses the element class from stringTable[16], so the trimmed result can be cast
    // to BComponent[].
    Array functionBlockDev = new Array(arrayElementClass == null ? (arrayElementClass = loadClass(stringTable[16], false)) : arrayElementClass);
    Array preDefNV = new Array(arrayElementClass == null ? (arrayElementClass = loadClass(stringTable[16], false)) : arrayElementClass);
    Array varBufDev = new Array(arrayElementClass == null ? (arrayElementClass = loadClass(stringTable[16], false)) : arrayElementClass);
    Array calenderDev = new Array(arrayElementClass == null ? (arrayElementClass = loadClass(stringTable[16], false)) : arrayElementClass);
    Array progDev = new Array(arrayElementClass == null ? (arrayElementClass = loadClass(stringTable[16], false)) : arrayElementClass);
    Array nvoDev = new Array(arrayElementClass == null ? (arrayElementClass = loadClass(stringTable[16], false)) : arrayElementClass);
    Array nviDev = new Array(arrayElementClass == null ? (arrayElementClass = loadClass(stringTable[16], false)) : arrayElementClass);
    Array tempdDev = new Array(arrayElementClass == null ? (arrayElementClass = loadClass(stringTable[16], false)) : arrayElementClass);
    int index = 0;
    boolean next = bool;
    // With instanceCount at zero, each labelled break sends a component into exactly one group.
    for (; !next || index < comps.length; next = true)
    {
      classify:
      {
        // Fixed NVs are grouped by type name first, so they end up at the front of the result; a
        // fixed NV of another type is dropped.
        if (this.fixedNvGenerator.isFixedNV(comps[index].getName()))
        {
          fixedType:
          {
            if (stringTable[18].equalsIgnoreCase(comps[index].getType().getTypeName()))
            {
              progDev.add(comps[index]);
              if (bool) {
                break fixedType;
              }
            }

            if (stringTable[15].equalsIgnoreCase(comps[index].getType().getTypeName()))
            {
              nvoDev.add(comps[index]);
              if (bool) {
                break fixedType;
              }
            }

            if (stringTable[11].equalsIgnoreCase(comps[index].getType().getTypeName()))
            {
              nviDev.add(comps[index]);
            }
          }
          if (bool) {
            break classify;
          }
        }
        // A non-fixed component of type stringTable[18] whose name equals stringTable[17] goes
        // into its own group, ahead of the other components of that type.
        if (stringTable[18].equalsIgnoreCase(comps[index].getType().getTypeName()))
        {
          if (stringTable[17].equalsIgnoreCase(comps[index].getName()))
          {
            tempdDev.add(comps[index]);
            if (!bool) {
              preDefNV.add(comps[index]);
            }
          }
          else
          {
            preDefNV.add(comps[index]);
          }
          if (bool) {
            break classify;
          }
        }
        if (stringTable[15].equalsIgnoreCase(comps[index].getType().getTypeName()))
        {
          varBufDev.add(comps[index]);
          if (bool) {
            break classify;
          }
        }
        if (stringTable[11].equalsIgnoreCase(comps[index].getType().getTypeName())) {
          calenderDev.add(comps[index]);
        }
      }
      index++;
    }

    // The result order is fixed types [18], [15], [11], then the named [18] component, other [18],
    // non-fixed [15] and non-fixed [11]. Example: inputs A (non-fixed [15]) and B (fixed [18])
    // give [B, A]. createNvSelfDocString relies on fixed NVs coming first.
    functionBlockDev.addAll(progDev);
    functionBlockDev.addAll(nvoDev);
    functionBlockDev.addAll(nviDev);
    functionBlockDev.addAll(tempdDev);
    functionBlockDev.addAll(preDefNV);
    functionBlockDev.addAll(varBufDev);
    functionBlockDev.addAll(calenderDev);
    return (BComponent[])functionBlockDev.trim();
  }

  /**
   * Fills the SI block in this order: the SNVT structure, one descriptor per mandatory NV and then
   * per component, the self-doc string, extension records for both groups, and the alias fields.
   */
  private final void buildSiData() throws Exception
  {
    boolean bool = BLonSiData.instanceCount == 0;
    try
    {
      this.networkVariables = ((BINetworkVariable[])loadNetworkVariables((BLonSpyder)this.device).trim());

      this.networkVariableCount = this.networkVariables.length;

      // Must run after the fixed NV generator is created, because classification asks it which
      // names are fixed.
      this.components = classifyComponents(this.components);

      this.snvtStructure = new BSnvtStructure();

      FunctionalBlockUIUtil.LOG.trace(new StringBuffer(stringTable[29]).append(this.components.length + this.networkVariableCount).toString());

      // The total NV count, e.g. 4 mandatory plus 20 components gives 24. getListOfSnvtTypes and
      // getListOfNVNames read the serialized image at fixed byte offsets, so the order in which
      // children are added here must not change.
      this.snvtStructure.setNumNVs(BLonFloat.make(this.networkVariableCount + this.components.length));

      this.snvtStructure.setVersion(BLonFloat.make(0.0F));

      this.snvtStructure.setMTagCount(BLonFloat.make(0.0F));
      this.objLonSiData.add(stringTable[27], this.snvtStructure);

      FunctionalBlockUIUtil.LOG.trace(new StringBuffer(stringTable[30]).append(this.networkVariableCount).toString());

      int i = 0;
      boolean next = bool;
      for (; !next || i < this.networkVariableCount; next = true)
      {
        this.snvtDescriptor = new BSnvtDescriptor();

        // Unpacks the flag word bit by bit: bit 0 config class, 1 auth, 2 priority, 3 service
        // type, 4 offline, 5 polled, 6 sync, 7 extension record. Example: 0x81 sets config class
        // and extension record and clears the rest.
        this.snvtDescriptor.setNvConfigClass(BLonInteger.make(this.mandatorySnvtStruct[i] & 0x1));

        this.snvtDescriptor.setNvAuthConfig(BLonInteger.make(this.mandatorySnvtStruct[i] >> 1 & 0x1));

        this.snvtDescriptor.setNvPriorityConfig(BLonInteger.make(this.mandatorySnvtStruct[i] >> 2 & 0x1));

        this.snvtDescriptor.setNvServiceTypeConfig(BLonInteger.make(this.mandatorySnvtStruct[i] >> 3 & 0x1));
        this.snvtDescriptor.setNvOffline(BLonInteger.make(this.mandatorySnvtStruct[i] >> 4 & 0x1));

        this.snvtDescriptor.setNvPolled(BLonInteger.make(this.mandatorySnvtStruct[i] >> 5 & 0x1));

        this.snvtDescriptor.setNvSync(BLonInteger.make(this.mandatorySnvtStruct[i] >> 6 & 0x1));

        this.snvtDescriptor.setExtRec(BLonInteger.make(this.mandatorySnvtStruct[i] >> 7 & 0x1));

        this.snvtDescriptor.setSnvtIndex(BLonFloat.make(this.networkVariables[i].getSnvtType()));

        this.objLonSiData.add(new StringBuffer(stringTable[26]).append(i).toString(), this.snvtDescriptor);

        i++;
      }

      i = 0;
      next = bool;
      for (; !next || i < this.components.length; next = true)
      {
        // i advances even for a skipped entry, so slot numbers stay tied to component positions.
        if (this.components[i] != null)
        {
          this.snvtDescriptor = new BSnvtDescriptor();

          // Every component descriptor flags an extension record, matching the one added for each
          // component below.
          this.snvtDescriptor.setExtRec(BLonInteger.make(1));

          this.snvtDescriptor.setNvSync(BLonInteger.make(0));

          // Components of type stringTable[11] are read as BXL10NextGenNvo, and they are polled
          // when their output-refresh flag is true.
          if (stringTable[11].equalsIgnoreCase(this.components[i].getType().getTypeName())) {
            if (((BXL10NextGenNvo)this.components[i]).getBOutputRefresh().getBoolean())
              this.snvtDescriptor.setNvPolled(BLonInteger.make(1));
            if (!bool) {
              this.snvtDescriptor.setNvPolled(BLonInteger.make(0));
            }
          } else
            this.snvtDescriptor.setNvPolled(BLonInteger.make(0));

          this.snvtDescriptor.setNvOffline(BLonInteger.make(0));

          this.snvtDescriptor.setNvServiceTypeConfig(BLonInteger.make(0));

          this.snvtDescriptor.setNvPriorityConfig(BLonInteger.make(0));

          this.snvtDescriptor.setNvAuthConfig(BLonInteger.make(0));

          // Only components of type stringTable[18] get config class 1.
          if (stringTable[18].equalsIgnoreCase(this.components[i].getType().getTypeName())) {
            this.snvtDescriptor.setNvConfigClass(BLonInteger.make(1));
            if (!bool) {
              this.snvtDescriptor.setNvConfigClass(BLonInteger.make(0));
            }
          } else
          {
            this.snvtDescriptor.setNvConfigClass(BLonInteger.make(0));
          }
          // Each component must implement INetworkVariable for this cast; its SNVT number becomes
          // the descriptor index.
          this.snvtDescriptor.setSnvtIndex(BLonFloat.make(((INetworkVariable)this.components[i]).getNsnvtType().getInt()));

          // Numbering is offset by the mandatory count: with 4 mandatory NVs, component 0 gets
          // descriptor slot 4.
          this.objLonSiData.add(new StringBuffer(stringTable[26]).append(this.networkVariableCount + i).toString(), this.snvtDescriptor);
        }

        i++;
      }
      // Appends a zero terminator, e.g. 12 chars become 13 with the last one zero. Copying
      // length() bytes assumes each char encodes to a single byte.
      byte[] selfDoc = this.strDeviceSelfDoc.getBytes();
      byte[] nullTerminatedSelfDoc = new byte[this.strDeviceSelfDoc.length() + 1];
      System.arraycopy(selfDoc, 0, nullTerminatedSelfDoc, 0, this.strDeviceSelfDoc.length());
      nullTerminatedSelfDoc[this.strDeviceSelfDoc.length()] = 0;
      this.strDeviceSelfDoc = new String(nullTerminatedSelfDoc);
      FunctionalBlockUIUtil.LOG.trace(new StringBuffer(stringTable[28]).append(this.strDeviceSelfDoc).toString());

      // The facet length includes the terminator; getListOfNVNames adds 1 for the same reason when
      // it skips this string.
      this.objLonSiData.add(stringTable[25], BLonString.make(this.strDeviceSelfDoc), 0, LonFacetsUtil.makeFacets(BLonElementType.st, this.strDeviceSelfDoc.length(), null), null);

      // Set to 1 once a mandatory record carries its NV name; reused for the other records.
      int configCount = 0;
      // mandatoryIdx also indexes networkVariables when a record carries a name, so
      // mandatoryNvCount must not exceed the number of loaded NVs.
      int mandatoryIdx = 0;
      next = bool;
      for (; !next || mandatoryIdx < this.mandatoryNvCount; next = true)
      {
        this.extensionRecord = new BExtensionRecordStruct();

        // Flags come from the top bits of element 0: bit 7 mre, 6 re, 5 nm, 4 sd, 3 nc. Example:
        // 0xA0 sets mre and nm.
        this.extensionRecord.setMre(BLonInteger.make(this.mandatoryExtRec[mandatoryIdx][0] >> 7 & 0x1));

        this.extensionRecord.setRe(BLonInteger.make(this.mandatoryExtRec[mandatoryIdx][0] >> 6 & 0x1));

        this.extensionRecord.setNm(BLonInteger.make(this.mandatoryExtRec[mandatoryIdx][0] >> 5 & 0x1));

        this.extensionRecord.setSd(BLonInteger.make(this.mandatoryExtRec[mandatoryIdx][0] >> 4 & 0x1));

        this.extensionRecord.setNc(BLonInteger.make(this.mandatoryExtRec[mandatoryIdx][0] >> 3 & 0x1));

        this.extensionRecord.setUnused(BLonInteger.make(0));

        // Each remaining short is narrowed to a byte, so only its low 8 bits are kept.
        byte[] temSelfDoc = new byte[this.mandatoryExtRec[mandatoryIdx].length - 1];

        int bytecount = 1;
        boolean next1 = bool;
        for (; !next1 || bytecount < this.mandatoryExtRec[mandatoryIdx].length; next1 = true)
        {
          temSelfDoc[(bytecount - 1)] = ((byte)this.mandatoryExtRec[mandatoryIdx][bytecount]);
          bytecount++;
        }

        byte[] temSelfDocNetVarName;
        int selfDocLength;
        // When nm is set, the NV name and a zero byte come before the doc bytes: a 4-char name
        // adds 5 bytes.
        if (1 == this.extensionRecord.getNm().getInt()) {
          byte[] tempNetVarName = new StringBuffer().append(this.networkVariables[mandatoryIdx].getName()).append('\000').toString().getBytes();
          temSelfDocNetVarName = new byte[tempNetVarName.length + temSelfDoc.length];
          System.arraycopy(tempNetVarName, 0, temSelfDocNetVarName, 0, tempNetVarName.length);

          System.arraycopy(temSelfDoc, 0, temSelfDocNetVarName, tempNetVarName.length, temSelfDoc.length);

          selfDocLength = temSelfDoc.length + tempNetVarName.length;
          configCount = 1;
        }
        else
        {
          temSelfDocNetVarName = new byte[temSelfDoc.length];
          System.arraycopy(temSelfDoc, 0, temSelfDocNetVarName, 0, temSelfDoc.length);

          selfDocLength = temSelfDoc.length;
        }

        // Adds the doc slot when the record has none, and otherwise replaces its value and facet
        // length.
        if (null == this.extensionRecord.get(stringTable[33])) {
          this.extensionRecord.add(stringTable[33], BLonByteArray.make(temSelfDocNetVarName), 0, LonFacetsUtil.makeFacets(BLonElementType.na, selfDocLength, null), null);

          if (!bool)
          {
            this.extensionRecord.set(stringTable[33], BLonByteArray.make(temSelfDocNetVarName));

            this.extensionRecord.setFacets(this.extensionRecord.getSlot(stringTable[33]), LonFacetsUtil.makeFacets(BLonElementType.na, selfDocLength, null));
          }

        }
        else
        {
          this.extensionRecord.set(stringTable[33], BLonByteArray.make(temSelfDocNetVarName));

          this.extensionRecord.setFacets(this.extensionRecord.getSlot(stringTable[33]), LonFacetsUtil.makeFacets(BLonElementType.na, selfDocLength, null));
        }

        this.objLonSiData.add(new StringBuffer(stringTable[31]).append(mandatoryIdx).toString(), this.extensionRecord);

        mandatoryIdx++;
      }
      // One extension record per component, numbered after the mandatory records in the same way
      // as the descriptors.
      int tempNvIdx = 0;
      next = bool;
      for (; !next || tempNvIdx < this.components.length; next = true)
      {
        if (this.components[tempNvIdx] != null) {
          this.extensionRecord = new BExtensionRecordStruct();

          this.extensionRecord.setMre(BLonInteger.make(0));

          this.extensionRecord.setRe(BLonInteger.make(0));

          // Components carry names only if at least one mandatory record had nm set, via
          // configCount.
          this.extensionRecord.setNm(BLonInteger.make(configCount));

          this.extensionRecord.setSd(BLonInteger.make(1));

          this.extensionRecord.setNc(BLonInteger.make(0));

          this.extensionRecord.setUnused(BLonInteger.make(0));
          // createNvSelfDocString reads nm from this.extensionRecord and consumes reference
          // indexes, so the record must be set up first and the components must be visited in
          // order, once each.
          this.nvSelfDoc = createNvSelfDocString((BApplicationLogic)this.device.get(stringTable[12]), this.components[tempNvIdx], tempNvIdx);

          // Adds 1 for the string terminator in the facet length.
          int selfDocLength = this.nvSelfDoc.length() + 1;

          if (null == this.extensionRecord.get(stringTable[33])) {
            this.extensionRecord.add(stringTable[33], BLonString.make(this.nvSelfDoc), 0, LonFacetsUtil.makeFacets(BLonElementType.st, selfDocLength, null), null);

            if (!bool)
            {
              this.extensionRecord.set(stringTable[33], BLonString.make(this.nvSelfDoc));

              this.extensionRecord.setFacets(this.extensionRecord.getSlot(stringTable[33]), LonFacetsUtil.makeFacets(BLonElementType.st, selfDocLength, null));
            }

          }
          else
          {
            this.extensionRecord.set(stringTable[33], BLonString.make(this.nvSelfDoc));

            this.extensionRecord.setFacets(this.extensionRecord.getSlot(stringTable[33]), LonFacetsUtil.makeFacets(BLonElementType.st, selfDocLength, null));
          }

          this.objLonSiData.add(new StringBuffer(stringTable[31]).append(this.networkVariableCount + tempNvIdx).toString(), this.extensionRecord);
        }

        tempNvIdx++;
      }
      this.aliasField = new BAliasField();

      this.aliasField.setBindingII(BLonInteger.make(0));

      this.aliasField.setQueryStats(BLonInteger.make(0));

      this.aliasField.setAliasCount(BLonInteger.make(18));

      // An alias table of 62 or fewer entries writes u8 126 under stringTable[24]; more entries
      // write 127 there plus a u16 127 under stringTable[32]. Example: 40 aliases gives 126, 70
      // gives 127.
      if (62 >= this.device.getDeviceData().getAliasTable().getAliasCount())
      {
        this.objLonSiData.add(stringTable[24], BLonInteger.make(126), 0, LonFacetsUtil.makeFacets(BLonElementType.u8, null), null);
        if (bool) {
          return;
        }
      }
      this.objLonSiData.add(stringTable[24], BLonInteger.make(127), 0, LonFacetsUtil.makeFacets(BLonElementType.u8, null), null);

      this.objLonSiData.add(stringTable[32], BLonInteger.make(127), 0, LonFacetsUtil.makeFacets(BLonElementType.u16, null), null);
    }
    catch (Exception e)
    {
      // The exception is rethrown unchanged after printing, so the caller still sees the failure.
      e.printStackTrace();
      throw e;
    }
  }

  /**
   * Builds one component's self-doc text: an optional name plus zero byte, the prefix
   * stringTable[4] for the first fixedNvCount positions or stringTable[6] otherwise, then a
   * decimal reference index. The components named stringTable[2] and stringTable[5] are given
   * fixed texts instead.
   */
  protected String createNvSelfDocString(BApplicationLogic appLogic, BComponent component, int index)
  {
    boolean bool = BLonSiData.instanceCount == 0;

    String li_nvSelfDoc = "";

    if (1 == this.extensionRecord.getNm().getInt()) {
      li_nvSelfDoc = new StringBuffer().append(component.getName()).append('\000').toString();
      if (!bool) {
        li_nvSelfDoc = "";
      }
    }

    // Uses position, not name, so it relies on classifyComponents having put fixed NVs first.
    if (index < this.fixedNvCount) {
      li_nvSelfDoc = li_nvSelfDoc.concat(stringTable[4]);
      if (!bool) {
        li_nvSelfDoc = li_nvSelfDoc.concat(stringTable[6]);
      }
    } else {
      li_nvSelfDoc = li_nvSelfDoc.concat(stringTable[6]);
    }
    int refIdx = 0;
    String compName = component.getName();

    // The two special names keep refIdx 0 and consume no index from either range.
    if ((!compName.equalsIgnoreCase(stringTable[2])) && (!compName.equalsIgnoreCase(stringTable[5])))
    {
      if (this.fixedNvGenerator.isFixedNV(compName)) {
        refIdx = nextFixedNvIndex();
        if (!bool) {
          refIdx = nextNvIndex();
        }
      } else {
        // Example: with nvStartIndex 100, this returns 100, appends "100" and leaves 101 for the
        // next call; once the range is used up it returns -1.
        refIdx = nextNvIndex();
      }
    }
    li_nvSelfDoc = li_nvSelfDoc.concat(Integer.toString(refIdx));

    // The special-name branches overwrite everything built above, so the prefix and index are
    // discarded for these components.
    if (compName.equalsIgnoreCase(stringTable[2])) {
      if (1 == this.extensionRecord.getNm().getInt()) {
        li_nvSelfDoc = new StringBuffer(stringTable[2]).append('\000').append(stringTable[7]).toString();
        if (!bool)
          li_nvSelfDoc = stringTable[7];
      }
      else {
        li_nvSelfDoc = stringTable[7];
      }
    }

    if (compName.equalsIgnoreCase(stringTable[5])) {
      if (1 == this.extensionRecord.getNm().getInt()) {
        li_nvSelfDoc = new StringBuffer(stringTable[5]).append('\000').append(stringTable[3]).toString();
        if (!bool)
        {
          li_nvSelfDoc = stringTable[3];
        }
      }
      else
      {
        li_nvSelfDoc = stringTable[3];
      }
    }
    return li_nvSelfDoc;
  }

  /**
   * Hands out the next index and moves the start forward; with start 100 and end 102 the calls
   * return 100, 101, -1, -1.
   */
  private final int nextNvIndex()
  {
    return this.nvStartIndex < this.nvEndIndex ? this.nvStartIndex++ : -1;
  }

  private final int nextFixedNvIndex()
  {
    return this.fixedNvStartIndex < this.fixedNvEndIndex ? this.fixedNvStartIndex++ : -1;
  }

  /**
   * Seven zero bytes for the transceiver parameters; subclasses can override this protected method
   * to supply others.
   */
  protected byte[] getXcvrParams()
  {
    byte[] xcvrParams = new byte[7];

    return xcvrParams;
  }

  /**
   * Fills the app-init block in this order: program id, comm parameters, misc fields, the NV
   * count, and one byte per NV.
   */
  private final void buildAppInitData() throws Exception
  {
    boolean bool = BLonSiData.instanceCount == 0;

    try
    {
      byte[] nvCfgData = new byte[8];

      this.application = ((BIApplication)this.device.get(stringTable[12]));

      byte[] progId = getProgramId((BApplicationLogic)this.application);

      // The facet length matches the 8-byte program id.
      this.objLonAppInitData.add(stringTable[14], BLonByteArray.make(progId), 0, LonFacetsUtil.makeFacets(BLonElementType.na, progId.length, null), null);

      this.commParams = new BCommParamStruct();

      this.commParams.setCommClock(BLonInteger.make(5));

      this.commParams.setInputClock(BLonInteger.make(1));

      this.commParams.setCommType(BLonInteger.make(6));

      this.commParams.setCommPinDir(BLonInteger.make(5));

      this.commParams.setPreambleLength(BLonInteger.make(8));

      this.commParams.setPackedCycle(BLonInteger.make(5));

      this.commParams.setBeta2Control(BLonInteger.make(12));

      this.commParams.setXmitInterpacket(BLonInteger.make(14));

      this.commParams.setRecvInterpacket(BLonInteger.make(15));

      this.commParams.setNodePriority(BLonInteger.make(0));

      this.commParams.setChannelPriorities(BLonInteger.make(4));

      byte[] xcvrParams = getXcvrParams();

      this.commParams.setXcvrParams(BLonByteArray.make(xcvrParams));

      this.objLonAppInitData.add(stringTable[13], this.commParams);

      this.appInitMiscField = new BAppInitMiscField();

      this.appInitMiscField.setHostNvSelection(BLonInteger.make(0));

      this.appInitMiscField.setRsvd(BLonInteger.make(1));

      this.appInitMiscField.setExplicitAddress(BLonInteger.make(0));

      this.appInitMiscField.setSpInterval(BLonInteger.make(5));

      this.objLonAppInitData.add(stringTable[8], this.appInitMiscField);

      // The same total as the SI structure, written as u8.
      this.objLonAppInitData.add(stringTable[10], BLonInteger.make(this.networkVariableCount + this.components.length), 0, LonFacetsUtil.makeFacets(BLonElementType.u8, null), null);

      // One byte per NV, with mandatory NVs first and then components, in the same order as the SI
      // descriptors.
      byte[] payloadPriority = new byte[this.networkVariableCount + this.components.length];

      int k = 0;
      boolean next = bool;
      for (; !next || k < this.networkVariableCount; next = true)
      {
        if (this.networkVariables[k] != null) {
          payloadPriority[k] = 0;
          // Output NVs get bit 0x40; unackedRpt adds 0x10, unacked adds 0x20, and acked adds
          // nothing. Example: an unacked output becomes 0x60 and an input stays 0.
          // getListOfNVDirection and getListOfServiceTypes decode these same bits.
          if ((this.networkVariables[k].isNetworkVariable()) && (this.networkVariables[k].getNvConfigData().getDirection() == BLonNvDirection.output))
          {
            payloadPriority[k] = ((byte)(payloadPriority[k] | 0x40));

            if (this.networkVariables[k].getNvConfigData().getServiceType() == BLonServiceType.acked)
              payloadPriority[k] = ((byte)(payloadPriority[k] | 0));
            if (this.networkVariables[k].getNvConfigData().getServiceType() == BLonServiceType.unackedRpt)
              payloadPriority[k] = ((byte)(payloadPriority[k] | 0x10));
            if (this.networkVariables[k].getNvConfigData().getServiceType() == BLonServiceType.unacked) {
              payloadPriority[k] = ((byte)(payloadPriority[k] | 0x20));
            }
            if (!bool) {
              payloadPriority[k] = ((byte)(payloadPriority[k] | 0));
              payloadPriority[k] = ((byte)(payloadPriority[k] | 0));
            }

          }
          else
          {
            payloadPriority[k] = ((byte)(payloadPriority[k] | 0));
            payloadPriority[k] = ((byte)(payloadPriority[k] | 0));
          }
          payloadPriority[k] = ((byte)(payloadPriority[k] | 0));
        }

        k++;
      }

      k = 0;
      next = bool;
      // Component k goes to byte networkVariables.length + k, right after the mandatory bytes.
      for (int networkVariableIndex = this.networkVariables.length; !next || networkVariableIndex < payloadPriority.length; next = true)
      {
        if (this.components[k] != null)
        {
          payloadPriority[networkVariableIndex] = 0;

          // Only components of type stringTable[11] are outputs here, and their service type comes
          // from the message-service enum.
          if (stringTable[11].equalsIgnoreCase(this.components[k].getType().getTypeName()))
          {
            payloadPriority[networkVariableIndex] = ((byte)(payloadPriority[networkVariableIndex] | 0x40));

            BLonServiceType serviceType = (BLonServiceType)((BXL10NextGenNvo)this.components[k]).getEMessageService().getEnum();

            if (serviceType == BLonServiceType.acked)
              payloadPriority[networkVariableIndex] = ((byte)(payloadPriority[networkVariableIndex] | 0));
            if (serviceType == BLonServiceType.unackedRpt)
              payloadPriority[networkVariableIndex] = ((byte)(payloadPriority[networkVariableIndex] | 0x10));
            if (serviceType == BLonServiceType.unacked) {
              payloadPriority[networkVariableIndex] = ((byte)(payloadPriority[networkVariableIndex] | 0x20));
            }
            if (!bool) {
              payloadPriority[networkVariableIndex] = ((byte)(payloadPriority[networkVariableIndex] | 0));
              payloadPriority[networkVariableIndex] = ((byte)(payloadPriority[networkVariableIndex] | 0));
            }

          }
          else
          {
            payloadPriority[networkVariableIndex] = ((byte)(payloadPriority[networkVariableIndex] | 0));
            payloadPriority[networkVariableIndex] = ((byte)(payloadPriority[networkVariableIndex] | 0));
          }
          payloadPriority[networkVariableIndex] = ((byte)(payloadPriority[networkVariableIndex] | 0));
        }
        networkVariableIndex++;
        k++;
      }
      this.objLonAppInitData.add(stringTable[9], BLonByteArray.make(payloadPriority), 0, LonFacetsUtil.makeFacets(BLonElementType.na, payloadPriority.length, null), null);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      throw e;
    }
  }

  /**
   * Builds the 8-byte program id: bytes 0 to 2 and 5 to 6 are constants, bytes 3 and 4 are hex
   * fields from the LON NI folder's device class, and byte 7 is the model's hex program id.
   */
  protected byte[] getProgramId(BApplicationLogic appLogic)
  {
    byte[] progIDArray = new byte[8];

    BLonNIFolder nwRef = (BLonNIFolder)appLogic.getNIFolder(BLonNIFolder.TYPE.getTypeName());

    String progNum = nwRef.getDeviceClass();

    int index = progNum.indexOf("");

    // Text before the found index is the manufacturer field, and text after the character at that
    // index is the model field.
    String mftrNumS = progNum.substring(0, index);
    String mdlNumS = progNum.substring(index + 1, progNum.length());
    progIDArray[0] = -112;

    progIDArray[1] = 0;

    progIDArray[2] = 12;

    // Integer.parseInt then a byte cast keeps the low 8 bits, so "1F" gives 31 and "FF" gives -1.
    progIDArray[3] = ((byte)Integer.parseInt(mftrNumS, 16));

    progIDArray[4] = ((byte)Integer.parseInt(mdlNumS, 16));

    progIDArray[5] = 3;

    progIDArray[6] = 4;

    // Byte.parseByte accepts only -128 to 127, so a program id above "7F" throws
    // NumberFormatException, unlike bytes 3 and 4.
    progIDArray[7] = Byte.parseByte(appLogic.getModelInfo().getShortStack().getProgramID(), 16);
    // When guidMatchCount is non-zero, instanceCount goes up, which changes the branch taken by
    // later calls that read it.
    if (BLonSpyder.guidMatchCount == 0) {
      return progIDArray;
    }

    BLonSiData.instanceCount += 1;
    return progIDArray;
  }

  /**
   * Measures by serializing the whole block; the result includes the 4 header bytes that callers
   * subtract.
   */
  public int getLonSiDataLength()
  {
    return this.objLonSiData.toNetBytes().length;
  }

  public int getLonAppInitDataLength()
  {
    return this.objLonAppInitData.toNetBytes().length;
  }

  public BLonData getLonSiData()
  {
    return this.objLonSiData;
  }

  public BLonData getLonAppInitData()
  {
    return this.objLonAppInitData;
  }

  /**
   * Reads the unsigned NV count at byte 6, then one byte from each 2-byte entry starting at byte
   * 10. Example: k = 2 reads byte 14, and a stored -3 becomes 253.
   */
  public int[] getListOfSnvtTypes(byte[] siData)
  {
    boolean bool = BLonSiData.instanceCount == 0;

    int networkvariableCount = siData[6];
    if (networkvariableCount < 0) {
      networkvariableCount += 256;
    }
    int[] snvtTypes = new int[networkvariableCount];

    int k = 0;
    boolean next = bool;
    while (!next || k < networkvariableCount)
    {
      int tempVal = siData[(10 + 2 * k)];
      if (tempVal < 0) {
        tempVal += 256;
      }
      snvtTypes[k] = tempVal;

      k++; next = true;
    }
    return snvtTypes;
  }

  /**
   * Reads the unsigned count at byte 29 and one byte per NV from byte 30; bit 0x40 marks an
   * output, as buildAppInitData writes it.
   */
  public BLonNvDirection[] getListOfNVDirection(byte[] siData)
  {
    boolean bool = BLonSiData.instanceCount == 0;

    int networkvariableCount = siData[29];
    if (networkvariableCount < 0) {
      networkvariableCount += 256;
    }
    int indx = 30;

    BLonNvDirection[] directionType = new BLonNvDirection[networkvariableCount];

    int k = 0;
    boolean next = bool;
    while (!next || k < networkvariableCount)
    {
      if ((siData[(indx + k)] & 0x40) == 0)
      {
        directionType[k] = BLonNvDirection.input;
        if (!bool) {
          directionType[k] = BLonNvDirection.output;
        }
      }
      else
      {
        directionType[k] = BLonNvDirection.output;
      }
      k++; next = true;
    }
    return directionType;
  }

  /**
   * With instanceCount at zero, 0x10 wins as unackedRpt, otherwise 0x20 means unacked and neither
   * bit means acked. Example: 0x50 is unackedRpt, 0x60 unacked, 0x40 acked.
   */
  public BLonServiceType[] getListOfServiceTypes(byte[] siData)
  {
    boolean bool = BLonSiData.instanceCount == 0;

    int networkvariableCount = siData[29];

    if (networkvariableCount < 0) {
      networkvariableCount += 256;
    }
    int indx = 30;

    BLonServiceType[] serviceType = new BLonServiceType[networkvariableCount];

    int k = 0;
    boolean next = bool;
    while (!next || k < networkvariableCount)
    {
      serviceTypeCheck:
      {
        if ((siData[(indx + k)] & 0x10) != 0)
        {
          serviceType[k] = BLonServiceType.unackedRpt;
          if (bool) {
            break serviceTypeCheck;
          }
        }
        if ((siData[(indx + k)] & 0x20) != 0)
        {
          serviceType[k] = BLonServiceType.unacked;
          if (!bool) {
            serviceType[k] = BLonServiceType.acked;
          }
        }
        else
        {
          serviceType[k] = BLonServiceType.acked;
        }
      }
      k++; next = true;
    }
    return serviceType;
  }

  public String[] getListOfNVNames(byte[] siData, BIMacro appLogic_, int fwModel_)
  {
    boolean bool = BLonSiData.instanceCount == 0;

    // Rebuilds strDeviceSelfDoc, overwriting the field, only to learn its length; the firmware
    // model must match the one used for the image, or the offset below is wrong.
    initializeSelfDocString(appLogic_, fwModel_);
    Object iterator = null;

    int networkvariableCount = siData[6];

    if (networkvariableCount < 0) {
      networkvariableCount += 256;
    }
    // Skips 4 header bytes, 5 more bytes, 2 per descriptor and the terminated self-doc string.
    // Example: 3 NVs and a 12-char self-doc start at 4 + 5 + 6 + 13 = 28.
    int logNvIndex = 4;

    logNvIndex += 5;

    logNvIndex += 2 * networkvariableCount;

    logNvIndex += this.strDeviceSelfDoc.length() + 1;

    int extension = 0;

    String[] deviceSelfDoc = new String[networkvariableCount];

    boolean next = bool;
    while (!next || networkvariableCount > 0)
    {
      String nvRecordNumber = "";

      // Reads one record up to and including its terminating pair of zero bytes.
      boolean isLastByte = false;
      boolean next1 = bool;
      while (!next1 || logNvIndex < siData.length)
      {
        // Collects chars up to and including the first zero byte, then advances to the next zero
        // byte and steps past it.
        if (!isLastByte)
        {
          nvRecordNumber = new StringBuffer().append(nvRecordNumber).append((char)siData[logNvIndex]).toString();

          isLastByte = siData[logNvIndex] == 0;
        }
        logNvIndex++;
        next1 = true;
        if (!isLastByte || siData[logNvIndex] != 0)
        {
          continue;
        }
        logNvIndex += 1;
        if (bool)
        {
          break;
        }
      }
      // Drops the first character and the trailing zero: collected chars "Xabc" plus a zero give
      // "abc".
      nvRecordNumber = nvRecordNumber.substring(1, nvRecordNumber.length() - 1);
      deviceSelfDoc[(extension++)] = nvRecordNumber;
      networkvariableCount--; next = true;
    }

    return deviceSelfDoc;
  }

  /**
   * For each block, serializes it, drops the 4 header bytes, computes the CRC over the rest and
   * stores the length and CRC; an empty block gets CRC 65535. Needs a prior
   * generateShortStackImage.
   */
  public void setChecksumAndLength(IChecksumCRCGenerator more)
  {
    boolean notEqual = BLonSiData.instanceCount == 0;
    // toNetBytes(0) also refreshes the SNVT structure length before the bytes are taken.
    byte[] siData = toNetBytes(0);
    int siDataLength = getLonSiDataLength() - 4;

    if (siDataLength > 0) {
      byte[] siDataWithoutLength = new byte[siDataLength];

      System.arraycopy(siData, 4, siDataWithoutLength, 0, siDataLength);

      // The CRC is a 16-bit char; every value from 0 to 65535 converts to float exactly.
      char siDataCRCChecksum = more.calculateCRCChecksum(siDataWithoutLength, siDataLength);

      ((BLonSiData)getLonSiData()).setLength(BLonFloat.make(siDataLength));

      ((BLonSiData)getLonSiData()).setCrc(BLonFloat.make(siDataCRCChecksum));
    }
    if (siDataLength == 0)
    {
      ((BLonSiData)getLonSiData()).setCrc(BLonFloat.make(65535.0F));
    }

    byte[] appInitData = toNetBytes(1);
    int appInitDataLength = getLonAppInitDataLength() - 4;

    if (appInitDataLength > 0) {
      byte[] appInitDataWithoutLength = new byte[appInitDataLength];

      System.arraycopy(appInitData, 4, appInitDataWithoutLength, 0, appInitDataLength);

      char appInitCRCChecksum = more.calculateCRCChecksum(appInitDataWithoutLength, appInitDataLength);

      ((BLonAppInitData)getLonAppInitData()).setLength(BLonFloat.make(appInitDataLength));

      ((BLonAppInitData)getLonAppInitData()).setCrc(BLonFloat.make(appInitCRCChecksum));
      // When instanceCount was zero at the start, the method returns here once the app-init CRC
      // has been written.
      if (notEqual) {
        return;
      }
    }
    if (appInitDataLength == 0)
      ((BLonAppInitData)getLonAppInitData()).setCrc(BLonFloat.make(65535.0F));
  }

  /**
   * With app false, returns the element type of the named class, which is non-null only for an
   * array class name; every caller here passes false.
   */
  static Class loadClass(String cName, boolean app)
  {
    try
    {
      Class c = Class.forName(cName);
      return app ? c : c.getComponentType();
    }
    catch (ClassNotFoundException e)
    {
      String msg = e.getMessage();
      // Rethrows a missing class as NoClassDefFoundError with the same message.
      throw new NoClassDefFoundError(msg);
    }
  }

  private final void clearComponents()
  {
    this.components = null;
  }

  /**
   * The components list stays null until generateShortStackImage supplies it.
   */
  public BShortStackImageGenerator() {
    clearComponents();
  }

  /**
   * Also builds strDeviceSelfDoc from the compiled firmware model of the root macro item, so it is
   * set before any build or parse.
   */
  public BShortStackImageGenerator(BIMacro appLogic_)
  {
    clearComponents();
    initializeSelfDocString(appLogic_, 
      ((ISpyderDevice)BUtilityClass.getRootMacroItem(appLogic_)).getCompiledFwModel());
  }

  // First decoding step of the string constants: flips the first char of one-char strings.
  private static char[] scrambleChars(String source)
  {
    char[] cArray = source.toCharArray();
    int LL;
    do
    {
      LL = cArray.length;
      if (LL >= 2)
      {
        return cArray;
      }
    } while (LL == 0);

    cArray[0] = ((char)(cArray[0] ^ 56));
    return cArray;
  }

  // Second decoding step: XORs every char with a repeating five-value key.
  private static String unscrambleChars(char[] source)
  {
    int L = source.length;
    int pos = 0;
    boolean next = L > 1;
    while (!next || pos < L)
    {
      int key;
      // The key repeats every five positions: position 0 uses 86, 4 uses 56, 5 uses 86 again.
      // Because XOR undoes itself, applying the same keys twice restores the chars.
      switch (pos % 5) {
      case 0: 
        key = 86;
        break;
      case 1: 
        key = 40;
        break;
      case 2: 
        key = 24;
        break;

      case 3: 
        key = 53;
        break;
      default: 
        key = 56;
      }

      source[pos] = ((char)(source[pos] ^ key));

      pos++;
      next = true;
    }
    // Interning makes equal results share one String instance.
    return new String(source).intern();
  }
}
