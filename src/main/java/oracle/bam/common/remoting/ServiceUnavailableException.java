package oracle.bam.common.remoting;

/**
 * Thrown when a service that a call needs is not available.
 */
public class ServiceUnavailableException extends Exception
{
private static final long serialVersionUID = 1L;

/**
 * @param in_strServiceName
 *          The name of the unavailable service.
 */
public ServiceUnavailableException(String in_strServiceName)
{
  super("Service unavailable: " + in_strServiceName);
}
}
