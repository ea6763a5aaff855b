package oracle.bam.middleware.reportcache.viewsetbuilders;

import java.io.Serializable;

/**
 * Builds a view set over a data object.
 */
public class ViewSetBuilderBase implements Serializable
{
private static final long serialVersionUID = 1L;

private String m_strDataObjectID;

/**
 * @param in_strDataObjectID
 *          The ID of the data object that the view set reads.
 */
public ViewSetBuilderBase(String in_strDataObjectID)
{
  m_strDataObjectID = in_strDataObjectID;
}

/** @return The ID of the data object that the view set reads. */
public String getDataObjectID()
{
  return m_strDataObjectID;
}
}
