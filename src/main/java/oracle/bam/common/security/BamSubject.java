package oracle.bam.common.security;

import java.security.AccessController;
import java.security.Principal;
import java.util.Iterator;

import javax.security.auth.Subject;

/**
 * The JAAS subject that a BAM call runs as.
 */
public class BamSubject
{
private Subject m_oSubject;

private BamSubject(Subject in_oSubject)
{
  m_oSubject = in_oSubject;
}

/**
 * @return The calling thread's subject; its user name is <tt>null</tt> when
 *         the thread runs as none.
 */
@SuppressWarnings("removal")
public static BamSubject getCurrentSubject()
{
  return new BamSubject(Subject.getSubject(AccessController.getContext()));
}

/**
 * @return The name of the subject's first principal, or <tt>null</tt> if it
 *         has none.
 */
public String getUserName()
{
  if (m_oSubject == null)
  {
    return null;
  }
  Iterator<Principal> oPrincipals = m_oSubject.getPrincipals().iterator();
  return oPrincipals.hasNext() ? oPrincipals.next().getName() : null;
}

/** {@inheritDoc} */
@Override
public String toString()
{
  return "BamSubject<" + getUserName() + ">";
}
}
