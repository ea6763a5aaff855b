// Stand-in for WebLogic's weblogic.javaee.CallByReference annotation, which
// asks WebLogic to pass a remote EJB's arguments by reference. Other
// containers ignore it.
package weblogic.javaee;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an EJB whose remote calls pass their arguments by reference.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface CallByReference
{
}
