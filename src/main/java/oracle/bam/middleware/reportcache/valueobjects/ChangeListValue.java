package oracle.bam.middleware.reportcache.valueobjects;

import java.io.Serializable;
import java.util.List;

/**
 * The changes of a view set from a change list index on.
 */
public class ChangeListValue implements Serializable
{
private static final long serialVersionUID = 1L;

private String m_strViewSetID;
private int m_iChangeListIndex;
private List<Object[]> m_oChanges;

/**
 * @param in_strViewSetID
 *          The view set ID.
 * @param in_iChangeListIndex
 *          The new change list index: the changes so far.
 * @param in_oChanges
 *          The changed rows.
 */
public ChangeListValue(String in_strViewSetID, int in_iChangeListIndex,
    List<Object[]> in_oChanges)
{
  m_strViewSetID = in_strViewSetID;
  m_iChangeListIndex = in_iChangeListIndex;
  m_oChanges = in_oChanges;
}

/** @return The view set ID. */
public String getViewSetID()
{
  return m_strViewSetID;
}

/** @return The new change list index. */
public int getChangeListIndex()
{
  return m_iChangeListIndex;
}

/** @return The changed rows. */
public List<Object[]> getChanges()
{
  return m_oChanges;
}
}
