package oracle.bam.reportcache.ejb;

import javax.ejb.Remote;

import oracle.bam.middleware.reportcache.IReportCache;

/**
 * This interface is the Remote interface to the ReportCacheServerBean class.
 * This does nothing but inherit the IReportCache interface. To define methods
 * specific to this interface remove the inheritance and define them.
 */
@Remote
public interface ReportCacheServerRemote extends IReportCache
{
}
