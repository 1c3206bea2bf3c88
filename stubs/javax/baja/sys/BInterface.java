/* Stand-in for the javax.baja host framework (not available): marker for Baja interface types (BI...). */
package javax.baja.sys;

public interface BInterface
{
	Type getType();
}
