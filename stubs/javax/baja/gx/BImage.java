/* Stand-in for the javax.baja host framework (not available): an image named by the ord of its file. Nothing is drawn here. */
package javax.baja.gx;

import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.naming.BOrd;
import javax.baja.sys.BIcon;

public final class BImage
	extends BSimple
{
	public static BImage make(String ord) { return new BImage(BOrd.make(ord)); }

	public static BImage make(BOrd ord) { return new BImage(ord); }

	public static BImage make(BIcon icon) { return new BImage(icon.getImageOrd()); }

	private BImage(BOrd ord) { this.ord = ord; }

	public BOrd getOrd() { return ord; }

	public String toString() { return ord.toString(); }

	private final BOrd ord;

	public static final BImage NULL = new BImage(BOrd.NULL);
	public static final BImage DEFAULT = NULL;

	public int hashCode() { return toString().hashCode(); }

	public boolean equals(Object o) { return o instanceof BImage && o.toString().equals(toString()); }

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BImage.class);
}
