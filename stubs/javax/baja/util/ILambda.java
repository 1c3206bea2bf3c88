/* Stand-in for the javax.baja host framework (not available): a function of one object. */
package javax.baja.util;

public interface ILambda
{
	Object eval(Object o);
}
