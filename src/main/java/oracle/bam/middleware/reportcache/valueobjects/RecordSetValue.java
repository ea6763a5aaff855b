package oracle.bam.middleware.reportcache.valueobjects;

import java.io.Serializable;
import java.util.List;

/**
 * A page of a view set: its rows from a start row on.
 */
public class RecordSetValue implements Serializable
{
private static final long serialVersionUID = 1L;

private String m_strViewSetID;
private int m_iStartRow;
private List<Object[]> m_oRows;
private int m_iRowCount;

/**
 * @param in_strViewSetID
 *          The view set ID.
 * @param in_iStartRow
 *          The page's first row.
 * @param in_oRows
 *          The page's rows.
 * @param in_iRowCount
 *          The view set's row count.
 */
public RecordSetValue(String in_strViewSetID, int in_iStartRow,
    List<Object[]> in_oRows, int in_iRowCount)
{
  m_strViewSetID = in_strViewSetID;
  m_iStartRow = in_iStartRow;
  m_oRows = in_oRows;
  m_iRowCount = in_iRowCount;
}

/** @return The view set ID. */
public String getViewSetID()
{
  return m_strViewSetID;
}

/** @return The page's first row. */
public int getStartRow()
{
  return m_iStartRow;
}

/** @return The page's rows. */
public List<Object[]> getRows()
{
  return m_oRows;
}

/** @return The view set's row count. */
public int getRowCount()
{
  return m_iRowCount;
}
}
