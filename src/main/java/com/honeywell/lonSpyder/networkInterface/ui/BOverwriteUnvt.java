package com.honeywell.lonSpyder.networkInterface.ui;

import com.honeywell.baja.ui.creator.BajaUICreator;

import javax.baja.naming.BOrd;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BButton;
import javax.baja.ui.BDialog;
import javax.baja.ui.BWidget;
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.WidgetSubscriber;

public class BOverwriteUnvt extends BDialog {
	/*
	 * Creator used to build the dialog and retrieve its UI component references.
	 */
	private BajaUICreator uiCreator;
	
	/*
	 * Indication of user confirmation.
	 */
	private boolean confirmed;
	
	/*
	 * Button components to receive Yes/NO answer for Unvt overwrite warning.
	 */
	private BButton yesButton, noButton;
	
	/*
	 * Shared String instances used in UI composition.
	 */
	private static final String[] encodedStrings = {
	   decodeString(decodeChars("")),
	   decodeString(decodeChars("")),
      decodeString(decodeChars("")),
      decodeString(decodeChars(""))
	};
   
   public Type getType() { return TYPE; }
   public static final Type TYPE = Sys.loadType(BOverwriteUnvt.typeClass != null? BOverwriteUnvt.typeClass : (BOverwriteUnvt.typeClass = loadClass(decodeString(decodeChars("")), false)));
   
   static Class typeClass;
   
   /*
    * Looks up the dialog's buttons by id.
    */
   private final void bindButtons() {
     yesButton = (BButton)uiCreator.getWidgetById(encodedStrings[1]);
     noButton = (BButton)uiCreator.getWidgetById(encodedStrings[0]);
   }
   
   /*
    * Subscribe to the Yes and No buttons.
    */
   public void attachSubscriber(WidgetSubscriber wp) {
      // Attach listeners.
      wp.subscribe(yesButton);
      wp.subscribe(noButton);
   }
   
   /*
    *  Handle button press events.
    */
   public void handleActionPerformed(BWidgetEvent event) {
      
      BWidget source = event.getWidget();
      if(source instanceof BButton) {
         handleButton(source);
      }
   }
   
   /*
    * Handle button (Yes and No).
    */
   private final void handleButton(BWidget button) {
      
      // Set the return status of the dialog.
      if(yesButton == button) {
         confirmed = true;
         closeDialog();
         if(!NvConfigurationContent.controlFlag) {
            return;
         }
      }
      if(noButton == button) {
         confirmed = false;
         closeDialog();
      }
   }
   
   // Close this dialog.
   private final void closeDialog() {
      close();
   }

   /*
    * Sets up, sizes and opens the dialog as a modal, owner centred dialog.
    */
   public boolean openDialog() {
      setContent(uiCreator.getRootWidget());
      setBounds(0,0,420,140);
      setBoundsCenteredOnOwner();
      setPreferredSize(420,140);
      setScreenSizeToPreferredSize();
      // Now open the dialog.
      open();
      return confirmed;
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
  
   private void resetState() {
      uiCreator = null;
      confirmed = false;
   }
   
   /**
    * Default constructor, creating an empty dialog.
    */
   public BOverwriteUnvt() {
      resetState();
   }

   /**
    * Creates a modal dialog containing the appropriate UI components,
    * with title and content given by static strings.
    * 
    * @param owner
    */
   public BOverwriteUnvt(BWidget owner) {
      super(owner, encodedStrings[3], true);
      resetState();
      // Create the dialog contents.
      uiCreator = new BajaUICreator(BOrd.make(encodedStrings[2]));
      // Bind all buttons to allow user interaction.
      bindButtons();      
      (new DialogSubscriber()).subscribeTo(this);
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
           t[0] = (char)(t[0]^'2');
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
         key = 21;
         break;
         case 1:
         key = 28;
         break;
         case 2:
         key = 72;
         break;
         case 3:
         key = 89;
         break;
         default:
         key = 50;
       }
       ch[j] = (char)(ch[j]^key);
       j++;
     } while (j < len);
     return new String(ch).intern();
   }
}
