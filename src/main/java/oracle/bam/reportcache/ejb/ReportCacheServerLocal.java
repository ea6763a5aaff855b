package oracle.bam.reportcache.ejb;

import javax.ejb.Local;

import oracle.bam.middleware.reportcache.IReportCache;

/**
 * This interface is the Local interface to the ReportCacheServerBean class.
 * This does nothing but inherit the IReportCache interface. To define methods
 * specific to this interface remove the inheritance and define them.
 */
@Local
public interface ReportCacheServerLocal extends IReportCache
{
}
