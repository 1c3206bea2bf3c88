package com.honeywell.lonSpyder.networkInterface.ui;

import com.honeywell.honeywellXL10NextGen.logicContainers.BIApplication;
import com.honeywell.honeywellXL10NextGen.points.BIOPointInterface;
import com.honeywell.honeywellXL10NextGen.util.BUtilityClass;

import java.awt.Dimension;
import java.awt.Toolkit;

import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BDialog;
import javax.baja.ui.BWidget;
import javax.baja.ui.event.BWindowEvent;

/*
 * Generic configuration dialog for NVs and NCIs.
 * This acts as an intermediary to the specialised NV/NCI configuration content.
 */
public class BNvConfigurationDialog extends BDialog {
   public static final int INVALID_OR_DONT_CARE = -1;

   // Constants defining supported edit modes.
   public static final int MODE_ADD      = 100;
   public static final int MODE_EDIT     = 101;
   public static final int MODE_READONLY = 102;

   // Constants defining the type of configuration item being edited.
   public static final int TYPE_NVI = 0;
   public static final int TYPE_NVO = 1;
   public static final int TYPE_NCI = 2;

   // Labels for the various configuration types supported.
   private static final String[] nvTypeLabels = {
      decodeString(decodeChars("")),
      decodeString(decodeChars("")),
      decodeString(decodeChars(""))
   };
   
   // Edit levels.
   public static final int EDIT_LEVEL_ALL_EDITABLE = 0;
   public static final int EDIT_LEVEL_NON_EDITABLE = 2;

   private NvConfigurationContent content;
   private ContentSubscriber      subscriber;
   private NvBackend              backend;
   private NvInvokeConnector      connector;
   private int                    editMode;
   
   static private final String[] encodedStrings = {
      decodeString(decodeChars("")),
      decodeString(decodeChars("")),
      decodeString(decodeChars(""))
   };
   
   public Type getType() { return TYPE; }
   public static final Type TYPE = Sys.loadType(BNvConfigurationDialog.typeClass != null? BNvConfigurationDialog.typeClass : (BNvConfigurationDialog.typeClass = loadClass(decodeString(decodeChars("")), false)));
   
   static Class typeClass;

   /*
    * Wires up the configuration content dialog, ready for use.
    */
   private final void initContent(int nvType, int mode) {
      editMode = mode;
      connector.setInvokeMode(mode);
      // Locate the right configuration page for this nv/nci type.
      content = NvConfigurationContent.createNewContent(nvType);
      // Get ready to go.
      content.setConnectors(backend, connector);
      content.initialise(mode);
      subscriber.subscribeTo(content);
   }

   /*
    * Opens a dialog to configure a new NVI or NVO of the
    * given type.
    */
   public void open(int nvType, int mode) {
      open(nvType,mode,null);
   }

   /*
    * Opens a dialog to configure the selected NVI or NVO.
    */
   public void open(int nvType, int mode, String nvName)
   {
      initContent(nvType, mode);
      content.selectField(nvName);
      // Show the generated content.
      showWidget(content.getWidget());
   }

   /*
    * Shows the given content in a suitably sized dialog.
    */
   private final void showWidget(BWidget wid) {
      // Compute the preferred size before sizing the dialog.
      wid.computePreferredSize();
      // Size and centre the dialog.
      Dimension desktop = Toolkit.getDefaultToolkit().getScreenSize();
      double contentWidth = wid.getPreferredWidth() + 30, contentHeight = wid.getPreferredHeight() + 60;
      setScreenBounds((desktop.width - contentWidth)/2, (desktop.height - contentHeight)/2, contentWidth, contentHeight);
      setContent(wid);
      setTitle(buildTitle(content.getNvType(), editMode));
      // Let's go!
      setVisible(true);
      open();
   }

   /*
    * Builds the title string for the dialog based on the given type and edit mode.
    */
   private final String buildTitle(int nvType, int mode) {
      StringBuffer buf = new StringBuffer();
      switch(mode) {
         case MODE_ADD:
            buf.append(encodedStrings[0]);
            if (NvConfigurationContent.controlFlag) {
               buf.append(encodedStrings[2]);
            }
            break;
         case MODE_EDIT:
            buf.append(encodedStrings[2]);
            break;
         default:
            break;
      }
      buf.append(" ").append(nvTypeLabels[nvType]);
      if (mode == MODE_EDIT) {
         buf.append(encodedStrings[1]).append(backend.getExistingNvName());
      }
      return buf.toString();
   }

   /*
    * Returns the dialog content for the appropriate Nv/NCI type.
    */
   public BWidget getUiContent(int nvType) {
      initContent(nvType,INVALID_OR_DONT_CARE);
      return content.getWidget();
   }

   /*
    * Returns the advanced mode dialog content.
    */
   public BWidget getAdvancedUiContent(int nvType, BIOPointInterface point) {
      initContent(nvType,MODE_READONLY);
      String fieldName = fieldNameForPoint(point);
      content.selectField(fieldName);
      return content.getAdvancedUIWidget();
   }
   
   /*
    * Get the name of the nv field configured to be bound to the given point.
    */
   private final String fieldNameForPoint(BIOPointInterface point) {
      String fieldName = null;
      Property field = BUtilityClass.getFieldForPoint(backend.getBackendNv(),point);
      if (field != null) {
         fieldName = field.getName();
      }
      return fieldName;
   }

   /*
    * Sets the edit level for the configuration dialog, so that certain
    * properties can be configured differently according to usage.
    */
   public void setEditLevel(int level) {
      if (content != null) {
         content.setAllowedEditLevel(level);
      }
   }

   // Window Events
   public void windowClosing(BWindowEvent e) {
      close();
   }

   public void close() {
      content.unload();
      super.close();
   }

   /*
    * Returns indication if the NV to be configured was actually saved.
    */
   public boolean isNvSaved() {
      return content.isNvSaved();
   }

   /*
    * Returns the name of the NV/NCI most recently edited using
    * this dialog.
    */
   public String getRecentNvName() {
      return content.getNvName();
   }
   
   // Shared utilities.
   static String[] getNvTypeLabels() {
      return nvTypeLabels;
   }

   // Resolves a class by name for the TYPE lookup.
   static Class loadClass(String typeSig, boolean isInnerType)
   {
     try {
        Class c = Class.forName(typeSig);
        if(isInnerType == false)
           c = c.getComponentType();
        return c;
     }
     catch(ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
     }
   }

   /////////////////////////////////////////////////////////////////
   // Constructors
   /////////////////////////////////////////////////////////////////
   
   private void resetFields() {
      content = null;
      subscriber = null;
      backend = null;
      connector = null;
   }
   
   /**
    * Creates a configuration dialog without owner, application or manager view.
    */
   public BNvConfigurationDialog() {
      this(null,null,null);
   }

   /*
    * Constructs a modal configuration dialog.
    */
   public BNvConfigurationDialog(BWidget owner, BIApplication view, BLonNvManagerView nvMgrView) {
      super(owner, null, true);
      resetFields();
      subscriber = new ContentSubscriber();
      backend = new NvBackend(view);
      connector = new NvInvokeConnector(owner,nvMgrView,this);
   }
   
   /**
    * Constructs a modal configuration dialog for the named NV.
    * @param owner
    * @param view
    * @param nvMgrView
    * @param nvName
    */
    public BNvConfigurationDialog(BWidget owner, BIApplication view, BLonNvManagerView nvMgrView, String nvName) {
       super(owner, null, true);
       resetFields();
       subscriber = new ContentSubscriber();
       backend = new NvBackend(view, nvName);
       connector = new NvInvokeConnector(owner, nvMgrView, this);
    }

   private static char[] decodeChars(String arg) {
     char[] ch = arg.toCharArray();
     char[] t = ch;
     do {
        int len = t.length;
        if(len>=2) {
           return ch;
        }
        switch(len) {
        case 0:
           ch = t;
           t = ch;
           break;
        default:
           t[0] = (char)(t[0]^'}');
           return ch;
        }
     } while (true);
   }
   
   private static String decodeString(final char[] arg) {
     int len = arg.length;
     int j = 0;
     char[] ch = arg;
     do {
       int key;
       switch(j%5) {
         case 0:
         key = 123;
         break;
         case 1:
         key = 60;
         break;
         case 2:
         key = 125;
         break;
         case 3:
         key = 58;
         break;
         default:
         key = 125;
       }
       ch[j] = (char)(ch[j]^key);
       j++;
     } while (j < len);
     return new String(ch).intern();
   }
}
