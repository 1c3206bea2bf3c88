/*
 * Models a LonWorks output network variable as a Niagara component whose slot properties hold its
 * type, refresh flags, heartbeat, service type and size. When started, it restores saved state
 * through BNVRestorer and then adds an icon slot, unless its macro parent asks to skip startup
 * work. Its fields are the properties whose value type names match two names held in
 * encodedStrings. A field's value is read from the out slot of the matching input or output point.
 * The generic category, modified-flag and struct-name accessors delegate to the NV-specific
 * properties, and the Type is resolved once in a static initializer.
 */
package com.honeywell.lonSpyder.networkInterface;

import com.honeywell.honeywellXL10NextGen.logicContainers.BIMacro;
import com.honeywell.honeywellXL10NextGen.points.BIOPointInterface;
import com.honeywell.honeywellXL10NextGen.points.BInputPoint;
import com.honeywell.honeywellXL10NextGen.points.BOutputPoint;
import com.honeywell.honeywellXL10NextGen.util.BUtilityClass;
import com.honeywell.lonSpyder.networkInterface.manager.BNVManager;
import com.honeywell.lonSpyder.restorer.BNVRestorer;
import com.honeywell.lonSpyder.selfdocument.INvSelfDocument;

import javax.baja.lonworks.enums.BLonServiceType;
import javax.baja.lonworks.londata.BLonBoolean;
import javax.baja.lonworks.londata.BLonEnum;
import javax.baja.lonworks.londata.BLonInteger;
import javax.baja.naming.BOrd;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BIcon;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BXL10NextGenNvo
  extends BComponent
  implements INetworkVariable, INvSelfDocument
{
  // Must be initialized before the properties, which use it.
  private static final String[] encodedStrings = { decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")) };

  public static final Property snvtName = newProperty(0, new String(), null);
  public static final Property nsnvtType = newProperty(0, BLonInteger.make(0), null);
  public static final Property bGPRefresh = newProperty(0, BLonBoolean.make(false), null);
  /**
   * The heartbeat defaults to 60 and is stored as a plain int, unlike the refresh flags, which are
   * Lon data values.
   */
  public static final Property gpuSendHeartBeat = newProperty(0, 60, null);
  public static final Property bOutputRefresh = newProperty(0, BLonBoolean.make(false), null);
  /**
   * New instances default to the unacknowledged LonWorks service type.
   */
  public static final Property eMessageService = newProperty(0, BLonEnum.make(BLonServiceType.unacked), null);
  public static final Property bNvoModified = newProperty(0, BLonBoolean.make(false), null);
  public static final Property nvCategory = newProperty(0, new String(encodedStrings[6]), null);
  public static final Property nNvSize = newProperty(0, 0, null);
  public static final Property fbIndex = newProperty(4, 0, null);
  public static final Property memberNumber = newProperty(4, 0, null);
  public static final Property resourceScope = newProperty(4, 0, null);
  

  public String getSnvtName()
  {
    return getString(snvtName);
  }
  
  public void setSnvtName(String value)
  {
    setString(snvtName, value, null);
  }
  
  public BLonInteger getNsnvtType()
  {
    return (BLonInteger)get(nsnvtType);
  }
  
  public void setNsnvtType(BLonInteger value)
  {
    set(nsnvtType, value, null);
  }
  
  public BLonBoolean getBGPRefresh()
  {
    return (BLonBoolean)get(bGPRefresh);
  }
  
  public void setBGPRefresh(BLonBoolean value)
  {
    set(bGPRefresh, value, null);
  }
  
  public int getGpuSendHeartBeat()
  {
    return getInt(gpuSendHeartBeat);
  }
  
  public void setGpuSendHeartBeat(int value)
  {
    setInt(gpuSendHeartBeat, value, null);
  }
  
  public BLonBoolean getBOutputRefresh()
  {
    return (BLonBoolean)get(bOutputRefresh);
  }
  
  public void setBOutputRefresh(BLonBoolean value)
  {
    set(bOutputRefresh, value, null);
  }
  
  public BLonEnum getEMessageService()
  {
    return (BLonEnum)get(eMessageService);
  }
  
  public void setEMessageService(BLonEnum value)
  {
    set(eMessageService, value, null);
  }
  
  public BLonBoolean getBNvoModified()
  {
    return (BLonBoolean)get(bNvoModified);
  }
  
  public void setBNvoModified(BLonBoolean value)
  {
    set(bNvoModified, value, null);
  }
  
  public String getNvCategory()
  {
    return getString(nvCategory);
  }
  
  public void setNvCategory(String value)
  {
    setString(nvCategory, value, null);
  }
  
  public int getNNvSize()
  {
    return getInt(nNvSize);
  }
  
  public void setNNvSize(int value)
  {
    setInt(nNvSize, value, null);
  }
  
  public int getFbIndex()
  {
    return getInt(fbIndex);
  }
  
  public void setFbIndex(int value)
  {
    setInt(fbIndex, value, null);
  }
  
  public int getMemberNumber()
  {
    return getInt(memberNumber);
  }
  
  public void setMemberNumber(int value)
  {
    setInt(memberNumber, value, null);
  }
  
  public int getResourceScope()
  {
    return getInt(resourceScope);
  }
  
  public void setResourceScope(int value)
  {
    setInt(resourceScope, value, null);
  }
  
  public Type getType()
  {
    return TYPE;
  }
  
  /**
   * Restore runs first, and a failure there is only traced, so bad saved state never stops
   * startup. The macro check comes after it, so restore still happens when the parent skips the
   * remaining startup steps.
   */
  public void started()
  {
    try
    {
      new BNVRestorer().restore(this);
    }
    catch (Exception e)
    {
      BUtilityClass.LOG.trace(encodedStrings[2], e);
    }
    BComplex root = getParent();
    if ((root != null) && ((root instanceof BIMacro)) && (((BIMacro)root).getSkipStarted())) return;
    // The icon slot is added only when it is absent, so repeated starts do not create duplicates.
    if (get(encodedStrings[1]) == null) { add(encodedStrings[1], BIcon.make(encodedStrings[3]));
    }
  }
  

  /**
   * Makes two passes over the same slots. The first counts properties whose value type name
   * matches encodedStrings[4] or [5], ignoring case. The second copies those properties, in slot
   * order, into an array of exactly that size. For example, five properties of which the second
   * and fourth match give a two-element array holding those two. Both passes must apply the same
   * tests, or the second pass overruns the array or leaves null entries.
   */
  public Property[] getFields()
  {
    int validCount = 0;
    Property[] properties = getPropertiesArray();
    for (int i = 0; i < properties.length; i++)
    {
      String nvType = get(properties[i]).getType().toString();
      if (nvType.compareToIgnoreCase(encodedStrings[4]) == 0) validCount++;
      if (nvType.compareToIgnoreCase(encodedStrings[5]) == 0) { validCount++;
      }
    }
    
    Property[] fields = new Property[validCount];
    int j = 0;
    for (int m = 0; m < properties.length; m++)
    {
      if (get(properties[m]).getType().toString().compareToIgnoreCase(encodedStrings[4]) == 0)
        fields[(j++)] = properties[m];
      if (get(properties[m]).getType().toString().compareToIgnoreCase(encodedStrings[5]) == 0) {
        fields[(j++)] = properties[m];
      }
    }
    return fields;
  }
  
  /**
   * Requires the parent to be a BComponent, since the cast fails otherwise.
   */
  public BOrd getContainerPath()
  {
    BComponent root = (BComponent)getParent();
    return root.getSlotPathOrd();
  }
  
  public String getContainerString()
  {
    String path = null;
    BComponent root = (BComponent)getParent();
    path = root.getSlotPathOrd().toString();
    String deviceName = null;
    // If taking the substring throws, the full slot path is returned unchanged.
    try { deviceName = path.substring(0, path.lastIndexOf(""));
    }
    catch (Exception e) {
      deviceName = path;
    }
    return deviceName;
  }
  



  /**
   * Returns 0.0 when the named field is neither an input nor an output point, when its out value
   * is null, or when that value carries the null status. For example, an output point whose out is
   * 21.5 with any other status gives 21.5.
   */
  public double getFieldValue(String fieldName)
  {
    double val = 0.0D;
    
    BIOPointInterface op = getField(fieldName);
    BStatusNumeric out = null;
    
    if ((op instanceof BInputPoint)) {
      out = ((BInputPoint)op).getOut();
    } else if ((op instanceof BOutputPoint)) {
      out = ((BOutputPoint)op).getOut();
    }
    if (out != null && out.getStatus() != BStatus.nullStatus)
      val = out.getValue();
    return val;
  }
  
  /**
   * The lookup is delegated to BNVManager, with this variable passed as the owner.
   */
  public BIOPointInterface getField(String fieldName)
  {
    return BNVManager.getField(this, fieldName);
  }
  
  public String getObjectCategory()
  {
    return getNvCategory();
  }
  
  public void setObjectCategory(String category) {
    setNvCategory(category);
  }
  
  /**
   * Unwraps the Lon boolean in bNvoModified into a plain boolean, and the setter below wraps it
   * back with BLonBoolean.make.
   */
  public boolean getBObjectModified() {
    return getBNvoModified().getBoolean();
  }
  
  public void setBObjectModified(boolean modified) {
    setBNvoModified(BLonBoolean.make(modified));
  }
  

  public String getStructName() {
    return getSnvtName();
  }
  
  public void setStructName(String structName) { setSnvtName(structName);
  }
  
  /**
   * When load is false, the component type of the found class is returned instead of the class
   * itself. A ClassNotFoundException is rethrown as a NoClassDefFoundError with the same message,
   * so a failed lookup aborts class initialization.
   */
  static Class loadClass(String name, boolean load) {
    Class cls;
    try { cls = Class.forName(name);
      if (!load) cls = cls.getComponentType(); }
    catch (ClassNotFoundException e) { String msg = e.getMessage();throw new NoClassDefFoundError(msg);
    }
    return cls;
  }
  
  static Class typeClass;
  public static final Type TYPE;

  static {
    // typeClass caches the resolved class, so the lookup runs only while it is still null. TYPE is
    // then obtained through Sys.loadType.
    Class cls = typeClass;
    if (cls == null) {
      cls = loadClass(decodeString(decodeChars("")), false);
      typeClass = cls;
    }
    TYPE = Sys.loadType(cls);
  }
  
  public BXL10NextGenNvo() {}
  
  /**
   * With initChildren true, a child BComponent is added under the name in encodedStrings[0], but
   * only when that slot does not already exist. The no-argument constructor adds nothing.
   */
  public BXL10NextGenNvo(boolean initChildren) {
    if ((initChildren) && (get(encodedStrings[0]) == null))
      add(encodedStrings[0], new BComponent());
  }
  
  // First stage of the string constant decoding: single characters are xored with a fixed key.
  private static char[] decodeChars(String string) {
    char[] chars = string.toCharArray();
    if (chars.length == 1) {
      chars[0] = (char)(chars[0] ^ 'f');
    }
    return chars;
  }
  
  // Second stage of the string constant decoding: each character is xored with a rotating five-value key.
  private static String decodeString(char[] original) {
    char[] result = original;
    for (int i = 0; i < result.length; i++) {
      char c;
      c = result[i];
      int j = i % 5;
      c = (char)(c ^ (j == 3 ? 'i' : j == 2 ? '\025' : j == 1 ? 'K' : j == 0 ? '\013' : 'f'));
      result[i] = c;
    }
    return new String(result).intern();
  }
}
