package oracle.bam.middleware.reportcache;

import java.util.ArrayList;

import oracle.bam.middleware.reportcache.valueobjects.ActiveDataPageInfo;
import oracle.bam.middleware.reportcache.valueobjects.ChangeListValue;
import oracle.bam.middleware.reportcache.valueobjects.RecordSetValue;
import oracle.bam.middleware.reportcache.viewsetbuilders.ViewSetBuilderBase;

/**
 * This interface is the Report Cache server's interface: view sets over data
 * objects, paged by record sets, with active data as change lists.
 */
public interface IReportCache
{
/**
 * Opens a view set.
 * 
 * @param strUserName
 *          The calling user's name.
 * @param oViewSetBuilder
 *          The builder of the view set.
 * @return The first page of the new view set.
 * @throws Exception
 */
public RecordSetValue openViewSet(String strUserName,
    ViewSetBuilderBase oViewSetBuilder) throws Exception;

/**
 * Opens a view set for each builder.
 * 
 * @param strUserName
 *          The calling user's name.
 * @param oViewSetBuilders
 *          The builders of the view sets.
 * @return The first page of each new view set.
 * @throws Exception
 */
public RecordSetValue[] openViewSets(String strUserName,
    ViewSetBuilderBase[] oViewSetBuilders) throws Exception;

/**
 * Starts the active data of view sets.
 * 
 * @param strUserName
 *          The calling user's name.
 * @param strViewSetID
 *          The view set IDs.
 * @param iChangeListIndex
 *          The change list index of each view set.
 * @return The change list of each view set from its index on.
 * @throws Exception
 */
public ChangeListValue[] startActiveData(String strUserName,
    String[] strViewSetID, int[] iChangeListIndex) throws Exception;

/**
 * Stops the active data of view sets.
 * 
 * @param strUserName
 *          The calling user's name.
 * @param strViewSetID
 *          The view set IDs.
 * @return The changes of each view set since the index last handed out.
 * @throws Exception
 */
public ChangeListValue[] stopActiveData(String strUserName,
    String[] strViewSetID) throws Exception;

/**
 * Records the view sets of active data pages and keeps them alive.
 * 
 * @param oActiveDataPageInfoList
 *          The active data pages.
 * @return The change list of each of their view sets.
 * @throws Exception
 */
public ChangeListValue[] initAndKeepServerObjectsAlive(
    ArrayList<ActiveDataPageInfo> oActiveDataPageInfoList) throws Exception;

/**
 * Gets a page of a view set.
 * 
 * @param strViewSetID
 *          The view set ID.
 * @param iStartRow
 *          The page's first row.
 * @return The page.
 * @throws Exception
 */
public RecordSetValue getRecordSet(String strViewSetID, int iStartRow)
    throws Exception;

/**
 * Gets pages of a view set.
 * 
 * @param strViewsetID
 *          The view set ID.
 * @param iStartRow
 *          The first row of each page.
 * @return The pages.
 * @throws Exception
 */
public RecordSetValue[] getRecordSets(String strViewsetID, int[] iStartRow)
    throws Exception;

/**
 * Closes a view set.
 * 
 * @param strUserName
 *          The calling user's name.
 * @param strViewSetID
 *          The view set ID.
 * @throws Exception
 */
public void closeViewSet(String strUserName, String strViewSetID)
    throws Exception;

/**
 * Closes view sets.
 * 
 * @param strUserName
 *          The calling user's name.
 * @param astrViewSetIDs
 *          The view set IDs.
 * @throws Exception
 */
public void closeViewSets(String strUserName, String[] astrViewSetIDs)
    throws Exception;

/**
 * Gets the change list of a view set.
 * 
 * @param strUserName
 *          The calling user's name.
 * @param strViewSetID
 *          The view set ID.
 * @param iChangeListIndex
 *          How many changes the caller has already had.
 * @return The changes from that index on.
 * @throws Exception
 */
public ChangeListValue getChangeList(String strUserName, String strViewSetID,
    int iChangeListIndex) throws Exception;

/**
 * Gets the change lists of view sets.
 * 
 * @param strUserName
 *          The calling user's name.
 * @param strViewSetID
 *          The view set IDs.
 * @param iChangeListIndex
 *          The change list index of each view set.
 * @return The change list of each view set.
 * @throws Exception
 */
public ChangeListValue[] getChangeLists(String strUserName,
    String[] strViewSetID, int[] iChangeListIndex) throws Exception;

/**
 * Records a report without active data in an active data session.
 * 
 * @param strUserName
 *          The calling user's name.
 * @param strActiveDataUserID
 *          The active data user ID.
 * @param strActiveDataSessionID
 *          The active data session ID.
 * @param strActiveDataReportID
 *          The active data report ID.
 * @param lReportID
 *          The report ID.
 * @throws Exception
 */
public void addInactiveReport(String strUserName, String strActiveDataUserID,
    String strActiveDataSessionID, String strActiveDataReportID, long lReportID)
    throws Exception;

/**
 * Closes the view sets of reports of an active data session.
 * 
 * @param strActiveDataUserID
 *          The active data user ID.
 * @param strActiveDataSessionID
 *          The active data session ID.
 * @param oReportIDs
 *          The active data report IDs.
 * @throws Exception
 */
public void closeActiveDataReports(String strActiveDataUserID,
    String strActiveDataSessionID, ArrayList<String> oReportIDs)
    throws Exception;

/**
 * Restarts the idle timers of view sets.
 * 
 * @param strViewSetID
 *          The view set IDs.
 * @return The changes of each view set since the index last handed out.
 * @throws Exception
 */
public ChangeListValue[] resetViewSetTimeout(String[] strViewSetID)
    throws Exception;

/**
 * Logs a view of a report without active data.
 * 
 * @param strUserName
 *          The viewing user's name.
 * @param lReportID
 *          The report ID.
 * @throws Exception
 */
public void setNonActiveViewLog(String strUserName, long lReportID)
    throws Exception;

/**
 * Tests the server with a user's credentials.
 * 
 * @param strUserID
 *          The user ID.
 * @param charPassword
 *          The password.
 * @return <tt>true</tt> if the server accepts them.
 * @throws Exception
 */
public boolean ping(String strUserID, char[] charPassword) throws Exception;
}
