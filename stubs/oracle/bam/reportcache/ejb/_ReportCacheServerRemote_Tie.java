// Stand-in for WebLogic's IIOP server side: the tie that serves the bean's
// remote interface to _ReportCacheServerRemote_Stub over RMI-IIOP. It reads
// each operation's arguments as the stub writes them, calls its target and
// writes the result, or the exception as the stub reads it.
package oracle.bam.reportcache.ejb;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.rmi.NoSuchObjectException;
import java.rmi.Remote;

import javax.rmi.CORBA.Tie;

import oracle.bam.middleware.reportcache.IReportCache;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;
import org.omg.PortableServer.Servant;

/**
 * A POA servant that serves an <tt>IReportCache</tt> target.
 */
public class _ReportCacheServerRemote_Tie extends Servant implements Tie
{
private Remote m_oTarget;
private POA m_oPOA;

/** {@inheritDoc} */
@Override
public String[] _all_interfaces(POA in_oPOA, byte[] in_abObjectID)
{
  return new _ReportCacheServerRemote_Stub()._ids();
}

/** {@inheritDoc} */
@Override
public OutputStream _invoke(String in_strMethod, InputStream in_oInput,
    ResponseHandler in_oResponseHandler) throws SystemException
{
  org.omg.CORBA_2_3.portable.InputStream oInput =
      (org.omg.CORBA_2_3.portable.InputStream) in_oInput;
  Method oMethod = null;
  for (Method oCandidate : IReportCache.class.getMethods())
  {
    if (oCandidate.getName().equals(in_strMethod))
    {
      oMethod = oCandidate;
    }
  }
  if (oMethod == null)
  {
    throw new BAD_OPERATION(in_strMethod);
  }
  Class<?>[] aoTypes = oMethod.getParameterTypes();
  Object[] aoArguments = new Object[aoTypes.length];
  for (int i = 0; i < aoTypes.length; i++)
  {
    if (aoTypes[i] == int.class)
    {
      aoArguments[i] = oInput.read_long();
    }
    else if (aoTypes[i] == long.class)
    {
      aoArguments[i] = oInput.read_longlong();
    }
    else
    {
      aoArguments[i] = oInput.read_value();
    }
  }
  org.omg.CORBA_2_3.portable.OutputStream oOutput;
  try
  {
    Object oResult = oMethod.invoke(m_oTarget, aoArguments);
    oOutput = (org.omg.CORBA_2_3.portable.OutputStream) in_oResponseHandler
        .createReply();
    if (oMethod.getReturnType() == boolean.class)
    {
      oOutput.write_boolean((Boolean) oResult);
    }
    else if (oMethod.getReturnType() != void.class)
    {
      oOutput.write_value((Serializable) oResult);
    }
  }
  catch (InvocationTargetException oException)
  {
    oOutput = (org.omg.CORBA_2_3.portable.OutputStream) in_oResponseHandler
        .createExceptionReply();
    oOutput.write_string("IDL:java/lang/Ex:1.0");
    oOutput.write_value(oException.getCause());
  }
  catch (IllegalAccessException oException)
  {
    throw new UNKNOWN(oException.toString());
  }
  return oOutput;
}

/** {@inheritDoc} */
@Override
public void deactivate() throws NoSuchObjectException
{
  try
  {
    m_oPOA.deactivate_object(m_oPOA.servant_to_id(this));
  }
  catch (Exception oException)
  {
    throw new NoSuchObjectException(oException.toString());
  }
}

/** {@inheritDoc} */
@Override
public Remote getTarget()
{
  return m_oTarget;
}

/** {@inheritDoc} */
@Override
public ORB orb()
{
  return _orb();
}

/**
 * Activates this tie in the ORB's root POA. {@inheritDoc}
 */
@Override
public void orb(ORB in_oORB)
{
  try
  {
    m_oPOA = POAHelper.narrow(in_oORB.resolve_initial_references("RootPOA"));
    m_oPOA.activate_object(this);
    m_oPOA.the_POAManager().activate();
  }
  catch (Exception oException)
  {
    throw new UNKNOWN(oException.toString());
  }
}

/**
 * @param in_oTarget
 *          The <tt>IReportCache</tt> that this tie serves.
 */
@Override
public void setTarget(Remote in_oTarget)
{
  m_oTarget = in_oTarget;
}

/** {@inheritDoc} */
@Override
public org.omg.CORBA.Object thisObject()
{
  return _this_object();
}
}
