package oracle.bam.middleware.reportcache.valueobjects;

import java.io.Serializable;

/**
 * The view sets of a report shown with active data in a session.
 */
public class ActiveDataPageInfo implements Serializable
{
private static final long serialVersionUID = 1L;

private String m_strActiveDataUserID;
private String m_strActiveDataSessionID;
private String m_strActiveDataReportID;
private String[] m_astrViewSetIDs;
private int[] m_aiChangeListIndexes;

/**
 * @param in_strActiveDataUserID
 *          The active data user ID.
 * @param in_strActiveDataSessionID
 *          The active data session ID.
 * @param in_strActiveDataReportID
 *          The active data report ID.
 * @param in_astrViewSetIDs
 *          The report's view set IDs.
 * @param in_aiChangeListIndexes
 *          The change list index of each view set.
 */
public ActiveDataPageInfo(String in_strActiveDataUserID,
    String in_strActiveDataSessionID, String in_strActiveDataReportID,
    String[] in_astrViewSetIDs, int[] in_aiChangeListIndexes)
{
  m_strActiveDataUserID = in_strActiveDataUserID;
  m_strActiveDataSessionID = in_strActiveDataSessionID;
  m_strActiveDataReportID = in_strActiveDataReportID;
  m_astrViewSetIDs = in_astrViewSetIDs;
  m_aiChangeListIndexes = in_aiChangeListIndexes;
}

/** @return The active data user ID. */
public String getActiveDataUserID()
{
  return m_strActiveDataUserID;
}

/** @return The active data session ID. */
public String getActiveDataSessionID()
{
  return m_strActiveDataSessionID;
}

/** @return The active data report ID. */
public String getActiveDataReportID()
{
  return m_strActiveDataReportID;
}

/** @return The report's view set IDs. */
public String[] getViewSetIDs()
{
  return m_astrViewSetIDs;
}

/** @return The change list index of each view set. */
public int[] getChangeListIndexes()
{
  return m_aiChangeListIndexes;
}
}
