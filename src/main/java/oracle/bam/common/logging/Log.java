package oracle.bam.common.logging;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Helpers for the messages of BAM's log lines.
 */
public class Log
{
/**
 * @return A prefix that names the current thread.
 */
public static String tid()
{
  return "[tid: " + Thread.currentThread().getId() + "] ";
}

/**
 * @param in_strMethodName
 *          The logging method's name.
 * @param in_strMessage
 *          A message, or <tt>null</tt>.
 * @return The method's name and message with the current stack trace.
 */
public static String getStackTraceLogMessage(String in_strMethodName,
    String in_strMessage)
{
  return getThrowableLogMessage(new Throwable("Stack trace"),
      in_strMethodName, in_strMessage);
}

/**
 * @param in_oException
 *          The exception to log.
 * @param in_strMethodName
 *          The logging method's name.
 * @param in_strMessage
 *          A message, or <tt>null</tt>.
 * @return The method's name and message with the exception and its stack
 *         trace.
 */
public static String getExceptionLogMessage(Exception in_oException,
    String in_strMethodName, String in_strMessage)
{
  return getThrowableLogMessage(in_oException, in_strMethodName,
      in_strMessage);
}

private static String getThrowableLogMessage(Throwable in_oThrowable,
    String in_strMethodName, String in_strMessage)
{
  StringWriter oWriter = new StringWriter();
  oWriter.write(in_strMethodName + ": "
      + ((in_strMessage == null) ? "" : in_strMessage + " "));
  in_oThrowable.printStackTrace(new PrintWriter(oWriter));
  return oWriter.toString();
}
}
