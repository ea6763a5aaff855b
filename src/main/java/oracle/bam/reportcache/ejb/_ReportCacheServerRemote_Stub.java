/*
 * Acts as the client-side proxy for the report cache service over RMI-IIOP. Each public method
 * takes one of two paths. When the target object lives in another ORB, it marshals its arguments
 * into a CORBA request and unmarshals the reply or the exception. When the target is in this
 * process, it calls the servant directly and copies arguments, results and exceptions so that the
 * call keeps by-value semantics. Every method runs the same retry loop: a RemarshalException or an
 * unavailable local servant sends control round again. The loadClass and rethrow helpers serve all
 * of the methods.
 */
package oracle.bam.reportcache.ejb;

import java.rmi.Remote;
import java.rmi.UnexpectedException;
import java.util.ArrayList;

import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

import oracle.bam.middleware.reportcache.IReportCache;
import oracle.bam.middleware.reportcache.viewsetbuilders.ViewSetBuilderBase;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.InputStream;
import org.omg.CORBA_2_3.portable.OutputStream;

/**
 * The Stub superclass supplies the delegate behind _request, _invoke, _releaseReply,
 * _servant_preinvoke, _servant_postinvoke and _orb; on the local path the servant is always
 * reached through the IReportCache interface.
 */
public class _ReportCacheServerRemote_Stub extends Stub implements ReportCacheServerRemote, Remote {

    /**
     * Repository ids of the two interfaces this proxy stands for, most specific first; the ORB
     * uses them to check the target's type, so they must match the ids the server side registers.
     */
    private static final String[] _type_ids = {
        "RMI:oracle.bam.reportcache.ejb.ReportCacheServerRemote:0000000000000000",
        "RMI:oracle.bam.middleware.reportcache.IReportCache:0000000000000000"
    };

    /**
     * Returns the shared static array itself rather than a copy, so callers must not modify it.
     */
    public String[] _ids() {
        return _type_ids;
    }

    /**
     * Sends the view-set name and its builder, and returns the record set the servant produces;
     * the builder crosses the wire as a serialized value, so its fields must be marshallable.
     */
    public oracle.bam.middleware.reportcache.valueobjects.RecordSetValue openViewSet(java.lang.String arg0, oracle.bam.middleware.reportcache.viewsetbuilders.ViewSetBuilderBase arg1) throws java.lang.Exception {
        // The loop exits only by return or throw; a RemarshalException on the remote path or a
        // null ServantObject on the local path sends control back to the top for another attempt.
        while(true) {
          // Locality is checked again on every pass, so after a retry the same call can switch
          // from the local path to the remote one or back.
          if (!Util.isLocal(this)) {
            // Declared outside the try so that the finally can release it; it holds null until
            // _invoke returns or an ApplicationException hands over its stream.
            InputStream in = null;
            try {
              try {
                // The operation name must match what the server-side dispatcher expects; true asks
                // for a reply, so _invoke blocks until the reply or an exception arrives.
                OutputStream out = (OutputStream)this._request("openViewSet", true);
                // Arguments go out in declaration order, and the receiving side reads them in that
                // same order; reordering these writes would shift every argument.
                out.write_value(arg0);
                // write_value carries a type header, so a null builder or a subclass of
                // ViewSetBuilderBase arrives intact.
                out.write_value(arg1);
                in = (InputStream)this._invoke(out);
                // A reply holding some other type fails the cast with ClassCastException, which
                // the outer Throwable catch passes on unchanged.
                return (oracle.bam.middleware.reportcache.valueobjects.RecordSetValue)in.read_value();
              } catch (ApplicationException e) {
                in = (InputStream)e.getInputStream();
                // An application exception reply starts with the repository id of the thrown
                // exception, followed by the exception value itself.
                String id = in.read_string();
                // Only this one fixed id is turned back into the declared checked exception, by
                // unmarshalling the value that follows it.
                if (id.equals("IDL:java/lang/Ex:1.0"))
                  throw (java.lang.Exception)in.read_value();
                // Any other id cannot be thrown under this method's signature, so it is reported
                // as an UnexpectedException that carries the id as its message.
                throw new UnexpectedException(id);
              } catch (RemarshalException e) {
                // the request has to be sent again
              } finally {
                // Runs on every exit, including after the return value has been read, so the reply
                // buffer is released once the result is built; on a remarshal it runs before the
                // loop repeats.
                this._releaseReply(in);
              }
            } catch (SystemException e) {
              // CORBA system exceptions, such as communication failures, become the matching
              // RemoteException subclass through mapSystemException.
              throw Util.mapSystemException(e);
            } catch (Throwable t) {
              // Exceptions thrown by the inner catch blocks land here and leave unchanged, with no
              // extra wrapping.
              throw rethrow(t);
            }
          } else {
            // Asks the delegate for a local servant that must be an IReportCache; the class is
            // looked up by name again on every local call.
            ServantObject so = this._servant_preinvoke("openViewSet", loadClass("oracle.bam.middleware.reportcache.IReportCache"));
            // A null means the servant cannot be used in place right now, so the loop repeats and
            // isLocal is evaluated again, which may send the call down the remote path.
            if (so != null)
              try {
                // The builder is copied through the ORB so that the servant gets its own object,
                // as it would after marshalling; the String argument is passed as is because it is
                // immutable.
                arg1 = (ViewSetBuilderBase)Util.copyObject(arg1, this._orb());
                // The result is copied before it is returned, so the caller and the servant never
                // share the same mutable record set.
                return (oracle.bam.middleware.reportcache.valueobjects.RecordSetValue)Util.copyObject(((IReportCache)so.servant).openViewSet(arg0, arg1), this._orb());
              } catch (Throwable ex) {
                // The exception is copied as well, so the caller cannot reach servant-side state
                // through it.
                Object exCopy = Util.copyObject(ex, this._orb());
                // Any Exception, checked or not, is thrown as declared; other Throwables such as
                // Errors go through wrapException, which maps them to a client-side exception.
                if (exCopy instanceof java.lang.Exception)
                  throw (java.lang.Exception)exCopy;
                else
                  throw Util.wrapException((Throwable)exCopy);
              } finally {
                // Every successful preinvoke must be paired with this call; the finally covers
                // normal returns and throws alike.
                this._servant_postinvoke(so);
              } 
          } 
        } 
      }

    /**
     * The batch form of openViewSet: the whole builder array crosses as one value, and the servant
     * returns one record set per builder.
     */
    public oracle.bam.middleware.reportcache.valueobjects.RecordSetValue[] openViewSets(java.lang.String arg0, oracle.bam.middleware.reportcache.viewsetbuilders.ViewSetBuilderBase[] arg1) throws java.lang.Exception {
        while(true) {
          if (!Util.isLocal(this)) {
            InputStream in = null;
            try {
              try {
                // A different operation name from the single form; the two must not be swapped,
                // because the payload shapes differ.
                OutputStream out = (OutputStream)this._request("openViewSets", true);
                out.write_value(arg0);
                // The array is written as a single value, so a null array and null elements are
                // preserved.
                out.write_value(arg1);
                in = (InputStream)this._invoke(out);
                // The array type must match what the servant returns, or the cast fails and the
                // error is passed on unchanged.
                return (oracle.bam.middleware.reportcache.valueobjects.RecordSetValue[])in.read_value();
              } catch (ApplicationException e) {
                in = (InputStream)e.getInputStream();
                String id = in.read_string();
                if (id.equals("IDL:java/lang/Ex:1.0"))
                  throw (java.lang.Exception)in.read_value();
                throw new UnexpectedException(id);
              } catch (RemarshalException e) {
                // the request has to be sent again
              } finally {
                this._releaseReply(in);
              }
            } catch (SystemException e) {
              throw Util.mapSystemException(e);
            } catch (Throwable t) {
              throw rethrow(t);
            }
          } else {
            ServantObject so = this._servant_preinvoke("openViewSets", loadClass("oracle.bam.middleware.reportcache.IReportCache"));
            if (so != null)
              try {
                // The array is copied as a whole; the copy includes its builder elements, as
                // marshalling would.
                arg1 = (ViewSetBuilderBase[])Util.copyObject(arg1, this._orb());
                return (oracle.bam.middleware.reportcache.valueobjects.RecordSetValue[])Util.copyObject(((IReportCache)so.servant).openViewSets(arg0, arg1), this._orb());
              } catch (Throwable ex) {
                Object exCopy = Util.copyObject(ex, this._orb());
                if (exCopy instanceof java.lang.Exception)
                  throw (java.lang.Exception)exCopy;
                else
                  throw Util.wrapException((Throwable)exCopy);
              } finally {
                this._servant_postinvoke(so);
              } 
          } 
        } 
      }

    /**
     * Sends a name, a String array and an int array, and returns an array of change lists from the
     * servant.
     */
    public oracle.bam.middleware.reportcache.valueobjects.ChangeListValue[] startActiveData(java.lang.String arg0, java.lang.String[] arg1, int[] arg2) throws java.lang.Exception {
        while(true) {
          if (!Util.isLocal(this)) {
            InputStream in = null;
            try {
              try {
                OutputStream out = (OutputStream)this._request("startActiveData", true);
                out.write_value(arg0);
                out.write_value(arg1);
                // Both arrays travel as values, so their lengths are part of the payload, and
                // nothing here checks that the two lengths agree.
                out.write_value(arg2);
                in = (InputStream)this._invoke(out);
                // The reply is a single value holding the change-list array.
                return (oracle.bam.middleware.reportcache.valueobjects.ChangeListValue[])in.read_value();
              } catch (ApplicationException e) {
                in = (InputStream)e.getInputStream();
                String id = in.read_string();
                if (id.equals("IDL:java/lang/Ex:1.0"))
                  throw (java.lang.Exception)in.read_value();
                throw new UnexpectedException(id);
              } catch (RemarshalException e) {
                // the request has to be sent again
              } finally {
                this._releaseReply(in);
              }
            } catch (SystemException e) {
              throw Util.mapSystemException(e);
            } catch (Throwable t) {
              throw rethrow(t);
            }
          } else {
            ServantObject so = this._servant_preinvoke("startActiveData", loadClass("oracle.bam.middleware.reportcache.IReportCache"));
            if (so != null)
              try {
                // A single copyObjects call copies both arrays together, so any object reachable
                // from both arguments stays shared in the copies, as it would within one
                // marshalled request.
                Object[] copies = Util.copyObjects(new Object[] { arg1, arg2 }, this._orb());
                java.lang.String[] arg1Copy = (java.lang.String[])copies[0];
                int[] arg2Copy = (int[])copies[1];
                // Uses the copied arrays, so the servant cannot change the caller's arrays, and
                // the result is copied back before it is returned.
                return (oracle.bam.middleware.reportcache.valueobjects.ChangeListValue[])Util.copyObject(((IReportCache)so.servant).startActiveData(arg0, arg1Copy, arg2Copy), this._orb());
              } catch (Throwable ex) {
                Object exCopy = Util.copyObject(ex, this._orb());
                if (exCopy instanceof java.lang.Exception)
                  throw (java.lang.Exception)exCopy;
                else
                  throw Util.wrapException((Throwable)exCopy);
              } finally {
                this._servant_postinvoke(so);
              } 
          } 
        } 
      }

    /**
     * Sends a name and a String array, and returns the change lists reported for them.
     */
    public oracle.bam.middleware.reportcache.valueobjects.ChangeListValue[] stopActiveData(java.lang.String arg0, java.lang.String[] arg1) throws java.lang.Exception {
        while(true) {
          if (!Util.isLocal(this)) {
            InputStream in = null;
            try {
              try {
                OutputStream out = (OutputStream)this._request("stopActiveData", true);
                out.write_value(arg0);
                // The String array is written as one value, keeping null entries.
                out.write_value(arg1);
                in = (InputStream)this._invoke(out);
                return (oracle.bam.middleware.reportcache.valueobjects.ChangeListValue[])in.read_value();
              } catch (ApplicationException e) {
                in = (InputStream)e.getInputStream();
                String id = in.read_string();
                if (id.equals("IDL:java/lang/Ex:1.0"))
                  throw (java.lang.Exception)in.read_value();
                throw new UnexpectedException(id);
              } catch (RemarshalException e) {
                // the request has to be sent again
              } finally {
                this._releaseReply(in);
              }
            } catch (SystemException e) {
              throw Util.mapSystemException(e);
            } catch (Throwable t) {
              throw rethrow(t);
            }
          } else {
            ServantObject so = this._servant_preinvoke("stopActiveData", loadClass("oracle.bam.middleware.reportcache.IReportCache"));
            if (so != null)
              try {
                // Only the array is copied; arg0 is immutable and is passed straight through.
                java.lang.String[] arg1Copy = (java.lang.String[])Util.copyObject(arg1, this._orb());
                return (oracle.bam.middleware.reportcache.valueobjects.ChangeListValue[])Util.copyObject(((IReportCache)so.servant).stopActiveData(arg0, arg1Copy), this._orb());
              } catch (Throwable ex) {
                Object exCopy = Util.copyObject(ex, this._orb());
                if (exCopy instanceof java.lang.Exception)
                  throw (java.lang.Exception)exCopy;
                else
                  throw Util.wrapException((Throwable)exCopy);
              } finally {
                this._servant_postinvoke(so);
              } 
          } 
        } 
      }

    /**
     * Sends a raw ArrayList, and returns change lists; on the remote path the list and every
     * element are serialized, so each element must be marshallable.
     */
    public oracle.bam.middleware.reportcache.valueobjects.ChangeListValue[] initAndKeepServerObjectsAlive(java.util.ArrayList arg0) throws java.lang.Exception {
        while(true) {
          if (!Util.isLocal(this)) {
            InputStream in = null;
            try {
              try {
                OutputStream out = (OutputStream)this._request("initAndKeepServerObjectsAlive", true);
                // The list is the only argument, written as a value with its runtime class.
                out.write_value(arg0);
                in = (InputStream)this._invoke(out);
                return (oracle.bam.middleware.reportcache.valueobjects.ChangeListValue[])in.read_value();
              } catch (ApplicationException e) {
                in = (InputStream)e.getInputStream();
                String id = in.read_string();
                if (id.equals("IDL:java/lang/Ex:1.0"))
                  throw (java.lang.Exception)in.read_value();
                throw new UnexpectedException(id);
              } catch (RemarshalException e) {
                // the request has to be sent again
              } finally {
                this._releaseReply(in);
              }
            } catch (SystemException e) {
              throw Util.mapSystemException(e);
            } catch (Throwable t) {
              throw rethrow(t);
            }
          } else {
            ServantObject so = this._servant_preinvoke("initAndKeepServerObjectsAlive", loadClass("oracle.bam.middleware.reportcache.IReportCache"));
            if (so != null)
              try {
                // A deep copy of the list reaches the servant, so additions or removals made there
                // never show up in the caller's list.
                arg0 = (ArrayList)Util.copyObject(arg0, this._orb());
                return (oracle.bam.middleware.reportcache.valueobjects.ChangeListValue[])Util.copyObject(((IReportCache)so.servant).initAndKeepServerObjectsAlive(arg0), this._orb());
              } catch (Throwable ex) {
                Object exCopy = Util.copyObject(ex, this._orb());
                if (exCopy instanceof java.lang.Exception)
                  throw (java.lang.Exception)exCopy;
                else
                  throw Util.wrapException((Throwable)exCopy);
              } finally {
                this._servant_postinvoke(so);
              } 
          } 
        } 
      }

    /**
     * Asks for one record set by name and an int, written as a primitive rather than as a value.
     */
    public oracle.bam.middleware.reportcache.valueobjects.RecordSetValue getRecordSet(java.lang.String arg0, int arg1) throws java.lang.Exception {
        while(true) {
          if (!Util.isLocal(this)) {
            InputStream in = null;
            try {
              try {
                OutputStream out = (OutputStream)this._request("getRecordSet", true);
                out.write_value(arg0);
                // A CORBA long is 32 bits, the same as a Java int, so every int value, including
                // negatives, passes unchanged.
                out.write_long(arg1);
                in = (InputStream)this._invoke(out);
                // The reply is read as a value and cast to a single RecordSetValue.
                return (oracle.bam.middleware.reportcache.valueobjects.RecordSetValue)in.read_value();
              } catch (ApplicationException e) {
                in = (InputStream)e.getInputStream();
                String id = in.read_string();
                if (id.equals("IDL:java/lang/Ex:1.0"))
                  throw (java.lang.Exception)in.read_value();
                throw new UnexpectedException(id);
              } catch (RemarshalException e) {
                // the request has to be sent again
              } finally {
                this._releaseReply(in);
              }
            } catch (SystemException e) {
              throw Util.mapSystemException(e);
            } catch (Throwable t) {
              throw rethrow(t);
            }
          } else {
            ServantObject so = this._servant_preinvoke("getRecordSet", loadClass("oracle.bam.middleware.reportcache.IReportCache"));
            if (so != null)
              try {
                // There is nothing to copy on the way in: a String is immutable and an int is a
                // primitive; only the result is copied.
                return (oracle.bam.middleware.reportcache.valueobjects.RecordSetValue)Util.copyObject(((IReportCache)so.servant).getRecordSet(arg0, arg1), this._orb());
              } catch (Throwable ex) {
                Object exCopy = Util.copyObject(ex, this._orb());
                if (exCopy instanceof java.lang.Exception)
                  throw (java.lang.Exception)exCopy;
                else
                  throw Util.wrapException((Throwable)exCopy);
              } finally {
                this._servant_postinvoke(so);
              } 
          } 
        } 
      }

    /**
     * The batch form of getRecordSet; here the ints travel as one int array value rather than
     * through write_long.
     */
    public oracle.bam.middleware.reportcache.valueobjects.RecordSetValue[] getRecordSets(java.lang.String arg0, int[] arg1) throws java.lang.Exception {
        while(true) {
          if (!Util.isLocal(this)) {
            InputStream in = null;
            try {
              try {
                OutputStream out = (OutputStream)this._request("getRecordSets", true);
                out.write_value(arg0);
                // The int array is a value, so a null array survives the trip, which a primitive
                // write could not carry.
                out.write_value(arg1);
                in = (InputStream)this._invoke(out);
                // The reply is read as an array of record sets.
                return (oracle.bam.middleware.reportcache.valueobjects.RecordSetValue[])in.read_value();
              } catch (ApplicationException e) {
                in = (InputStream)e.getInputStream();
                String id = in.read_string();
                if (id.equals("IDL:java/lang/Ex:1.0"))
                  throw (java.lang.Exception)in.read_value();
                throw new UnexpectedException(id);
              } catch (RemarshalException e) {
                // the request has to be sent again
              } finally {
                this._releaseReply(in);
              }
            } catch (SystemException e) {
              throw Util.mapSystemException(e);
            } catch (Throwable t) {
              throw rethrow(t);
            }
          } else {
            ServantObject so = this._servant_preinvoke("getRecordSets", loadClass("oracle.bam.middleware.reportcache.IReportCache"));
            if (so != null)
              try {
                // The int array is copied so the servant cannot change the caller's elements.
                arg1 = (int[])Util.copyObject(arg1, this._orb());
                return (oracle.bam.middleware.reportcache.valueobjects.RecordSetValue[])Util.copyObject(((IReportCache)so.servant).getRecordSets(arg0, arg1), this._orb());
              } catch (Throwable ex) {
                Object exCopy = Util.copyObject(ex, this._orb());
                if (exCopy instanceof java.lang.Exception)
                  throw (java.lang.Exception)exCopy;
                else
                  throw Util.wrapException((Throwable)exCopy);
              } finally {
                this._servant_postinvoke(so);
              } 
          } 
        } 
      }

    /**
     * A void call: the reply carries no result, only success or an exception.
     */
    public void closeViewSet(java.lang.String arg0, java.lang.String arg1) throws java.lang.Exception {
        while(true) {
          if (!Util.isLocal(this)) {
            InputStream in = null;
            try {
              try {
                OutputStream out = (OutputStream)this._request("closeViewSet", true);
                out.write_value(arg0);
                out.write_value(arg1);
                // The reply stream from _invoke is not kept, so in is still null when the finally
                // runs on a normal return.
                this._invoke(out);
                return;
              } catch (ApplicationException e) {
                in = (InputStream)e.getInputStream();
                String id = in.read_string();
                if (id.equals("IDL:java/lang/Ex:1.0"))
                  throw (java.lang.Exception)in.read_value();
                throw new UnexpectedException(id);
              } catch (RemarshalException e) {
                // the request has to be sent again
              } finally {
                this._releaseReply(in);
              }
            } catch (SystemException e) {
              throw Util.mapSystemException(e);
            } catch (Throwable t) {
              throw rethrow(t);
            }
          } else {
            ServantObject so = this._servant_preinvoke("closeViewSet", loadClass("oracle.bam.middleware.reportcache.IReportCache"));
            // Both arguments are Strings, so the servant is called with them uncopied, and there
            // is no result to copy.
            if (so != null)
              try {
                ((IReportCache)so.servant).closeViewSet(arg0, arg1);
                return;
              } catch (Throwable ex) {
                Object exCopy = Util.copyObject(ex, this._orb());
                if (exCopy instanceof java.lang.Exception)
                  throw (java.lang.Exception)exCopy;
                else
                  throw Util.wrapException((Throwable)exCopy);
              } finally {
                this._servant_postinvoke(so);
              } 
          } 
        } 
      }

    /**
     * The batch form of closeViewSet, taking a name and a String array and returning nothing.
     */
    public void closeViewSets(java.lang.String arg0, java.lang.String[] arg1) throws java.lang.Exception {
        while(true) {
          if (!Util.isLocal(this)) {
            InputStream in = null;
            try {
              try {
                OutputStream out = (OutputStream)this._request("closeViewSets", true);
                out.write_value(arg0);
                out.write_value(arg1);
                // As in closeViewSet, the reply is discarded, and in stays null unless an
                // ApplicationException supplies a stream.
                this._invoke(out);
                return;
              } catch (ApplicationException e) {
                in = (InputStream)e.getInputStream();
                String id = in.read_string();
                if (id.equals("IDL:java/lang/Ex:1.0"))
                  throw (java.lang.Exception)in.read_value();
                throw new UnexpectedException(id);
              } catch (RemarshalException e) {
                // the request has to be sent again
              } finally {
                this._releaseReply(in);
              }
            } catch (SystemException e) {
              throw Util.mapSystemException(e);
            } catch (Throwable t) {
              throw rethrow(t);
            }
          } else {
            ServantObject so = this._servant_preinvoke("closeViewSets", loadClass("oracle.bam.middleware.reportcache.IReportCache"));
            if (so != null)
              try {
                // Only the String array is copied; the single String goes through as is.
                arg1 = (java.lang.String[])Util.copyObject(arg1, this._orb());
                ((IReportCache)so.servant).closeViewSets(arg0, arg1);
                return;
              } catch (Throwable ex) {
                Object exCopy = Util.copyObject(ex, this._orb());
                if (exCopy instanceof java.lang.Exception)
                  throw (java.lang.Exception)exCopy;
                else
                  throw Util.wrapException((Throwable)exCopy);
              } finally {
                this._servant_postinvoke(so);
              } 
          } 
        } 
      }

    /**
     * Sends two Strings and an int, and returns one change list.
     */
    public oracle.bam.middleware.reportcache.valueobjects.ChangeListValue getChangeList(java.lang.String arg0, java.lang.String arg1, int arg2) throws java.lang.Exception {
        while(true) {
          if (!Util.isLocal(this)) {
            InputStream in = null;
            try {
              try {
                OutputStream out = (OutputStream)this._request("getChangeList", true);
                out.write_value(arg0);
                out.write_value(arg1);
                // The int goes out as a 32-bit CORBA long after the two String values, matching
                // the parameter order.
                out.write_long(arg2);
                in = (InputStream)this._invoke(out);
                return (oracle.bam.middleware.reportcache.valueobjects.ChangeListValue)in.read_value();
              } catch (ApplicationException e) {
                in = (InputStream)e.getInputStream();
                String id = in.read_string();
                if (id.equals("IDL:java/lang/Ex:1.0"))
                  throw (java.lang.Exception)in.read_value();
                throw new UnexpectedException(id);
              } catch (RemarshalException e) {
                // the request has to be sent again
              } finally {
                this._releaseReply(in);
              }
            } catch (SystemException e) {
              throw Util.mapSystemException(e);
            } catch (Throwable t) {
              throw rethrow(t);
            }
          } else {
            ServantObject so = this._servant_preinvoke("getChangeList", loadClass("oracle.bam.middleware.reportcache.IReportCache"));
            if (so != null)
              try {
                // Nothing needs copying on the way in; the returned change list is copied before
                // the caller sees it.
                return (oracle.bam.middleware.reportcache.valueobjects.ChangeListValue)Util.copyObject(((IReportCache)so.servant).getChangeList(arg0, arg1, arg2), this._orb());
              } catch (Throwable ex) {
                Object exCopy = Util.copyObject(ex, this._orb());
                if (exCopy instanceof java.lang.Exception)
                  throw (java.lang.Exception)exCopy;
                else
                  throw Util.wrapException((Throwable)exCopy);
              } finally {
                this._servant_postinvoke(so);
              } 
          } 
        } 
      }

    /**
     * The batch form of getChangeList, with parallel String and int arrays; nothing here checks
     * that their lengths match.
     */
    public oracle.bam.middleware.reportcache.valueobjects.ChangeListValue[] getChangeLists(java.lang.String arg0, java.lang.String[] arg1, int[] arg2) throws java.lang.Exception {
        while(true) {
          if (!Util.isLocal(this)) {
            InputStream in = null;
            try {
              try {
                OutputStream out = (OutputStream)this._request("getChangeLists", true);
                out.write_value(arg0);
                out.write_value(arg1);
                // The int array follows the String array as a separate value, in parameter order.
                out.write_value(arg2);
                in = (InputStream)this._invoke(out);
                return (oracle.bam.middleware.reportcache.valueobjects.ChangeListValue[])in.read_value();
              } catch (ApplicationException e) {
                in = (InputStream)e.getInputStream();
                String id = in.read_string();
                if (id.equals("IDL:java/lang/Ex:1.0"))
                  throw (java.lang.Exception)in.read_value();
                throw new UnexpectedException(id);
              } catch (RemarshalException e) {
                // the request has to be sent again
              } finally {
                this._releaseReply(in);
              }
            } catch (SystemException e) {
              throw Util.mapSystemException(e);
            } catch (Throwable t) {
              throw rethrow(t);
            }
          } else {
            ServantObject so = this._servant_preinvoke("getChangeLists", loadClass("oracle.bam.middleware.reportcache.IReportCache"));
            if (so != null)
              try {
                // Both arrays are copied in one call, as in startActiveData, to keep any shared
                // references between the arguments.
                Object[] copies = Util.copyObjects(new Object[] { arg1, arg2 }, this._orb());
                java.lang.String[] arg1Copy = (java.lang.String[])copies[0];
                int[] arg2Copy = (int[])copies[1];
                return (oracle.bam.middleware.reportcache.valueobjects.ChangeListValue[])Util.copyObject(((IReportCache)so.servant).getChangeLists(arg0, arg1Copy, arg2Copy), this._orb());
              } catch (Throwable ex) {
                Object exCopy = Util.copyObject(ex, this._orb());
                if (exCopy instanceof java.lang.Exception)
                  throw (java.lang.Exception)exCopy;
                else
                  throw Util.wrapException((Throwable)exCopy);
              } finally {
                this._servant_postinvoke(so);
              } 
          } 
        } 
      }

    /**
     * Sends four Strings and a long, and returns nothing.
     */
    public void addInactiveReport(java.lang.String arg0, java.lang.String arg1, java.lang.String arg2, java.lang.String arg3, long arg4) throws java.lang.Exception {
        while(true) {
          if (!Util.isLocal(this)) {
            InputStream in = null;
            try {
              try {
                OutputStream out = (OutputStream)this._request("addInactiveReport", true);
                out.write_value(arg0);
                out.write_value(arg1);
                out.write_value(arg2);
                out.write_value(arg3);
                // A Java long is written with write_longlong, the 64-bit CORBA type, so the full
                // range passes unchanged; write_long here would carry only 32 bits.
                out.write_longlong(arg4);
                this._invoke(out);
                return;
              } catch (ApplicationException e) {
                in = (InputStream)e.getInputStream();
                String id = in.read_string();
                if (id.equals("IDL:java/lang/Ex:1.0"))
                  throw (java.lang.Exception)in.read_value();
                throw new UnexpectedException(id);
              } catch (RemarshalException e) {
                // the request has to be sent again
              } finally {
                this._releaseReply(in);
              }
            } catch (SystemException e) {
              throw Util.mapSystemException(e);
            } catch (Throwable t) {
              throw rethrow(t);
            }
          } else {
            ServantObject so = this._servant_preinvoke("addInactiveReport", loadClass("oracle.bam.middleware.reportcache.IReportCache"));
            // All five arguments are immutable Strings or a primitive, so the servant is called
            // with no copying.
            if (so != null)
              try {
                ((IReportCache)so.servant).addInactiveReport(arg0, arg1, arg2, arg3, arg4);
                return;
              } catch (Throwable ex) {
                Object exCopy = Util.copyObject(ex, this._orb());
                if (exCopy instanceof java.lang.Exception)
                  throw (java.lang.Exception)exCopy;
                else
                  throw Util.wrapException((Throwable)exCopy);
              } finally {
                this._servant_postinvoke(so);
              } 
          } 
        } 
      }

    /**
     * Sends two Strings and a raw ArrayList, and returns nothing.
     */
    public void closeActiveDataReports(java.lang.String arg0, java.lang.String arg1, java.util.ArrayList arg2) throws java.lang.Exception {
        while(true) {
          if (!Util.isLocal(this)) {
            InputStream in = null;
            try {
              try {
                OutputStream out = (OutputStream)this._request("closeActiveDataReports", true);
                out.write_value(arg0);
                out.write_value(arg1);
                // The list goes last as a value, so its elements must be marshallable on the
                // remote path.
                out.write_value(arg2);
                this._invoke(out);
                return;
              } catch (ApplicationException e) {
                in = (InputStream)e.getInputStream();
                String id = in.read_string();
                if (id.equals("IDL:java/lang/Ex:1.0"))
                  throw (java.lang.Exception)in.read_value();
                throw new UnexpectedException(id);
              } catch (RemarshalException e) {
                // the request has to be sent again
              } finally {
                this._releaseReply(in);
              }
            } catch (SystemException e) {
              throw Util.mapSystemException(e);
            } catch (Throwable t) {
              throw rethrow(t);
            }
          } else {
            ServantObject so = this._servant_preinvoke("closeActiveDataReports", loadClass("oracle.bam.middleware.reportcache.IReportCache"));
            if (so != null)
              try {
                // The list is deep-copied so the servant works on its own instance and the
                // caller's list is left unchanged.
                arg2 = (ArrayList)Util.copyObject(arg2, this._orb());
                ((IReportCache)so.servant).closeActiveDataReports(arg0, arg1, arg2);
                return;
              } catch (Throwable ex) {
                Object exCopy = Util.copyObject(ex, this._orb());
                if (exCopy instanceof java.lang.Exception)
                  throw (java.lang.Exception)exCopy;
                else
                  throw Util.wrapException((Throwable)exCopy);
              } finally {
                this._servant_postinvoke(so);
              } 
          } 
        } 
      }

    /**
     * Sends a String array, and returns change lists; it is the only operation whose first
     * argument is an array.
     */
    public oracle.bam.middleware.reportcache.valueobjects.ChangeListValue[] resetViewSetTimeout(java.lang.String[] arg0) throws java.lang.Exception {
        while(true) {
          if (!Util.isLocal(this)) {
            InputStream in = null;
            try {
              try {
                OutputStream out = (OutputStream)this._request("resetViewSetTimeout", true);
                // The array is the only argument, written as one value.
                out.write_value(arg0);
                in = (InputStream)this._invoke(out);
                return (oracle.bam.middleware.reportcache.valueobjects.ChangeListValue[])in.read_value();
              } catch (ApplicationException e) {
                in = (InputStream)e.getInputStream();
                String id = in.read_string();
                if (id.equals("IDL:java/lang/Ex:1.0"))
                  throw (java.lang.Exception)in.read_value();
                throw new UnexpectedException(id);
              } catch (RemarshalException e) {
                // the request has to be sent again
              } finally {
                this._releaseReply(in);
              }
            } catch (SystemException e) {
              throw Util.mapSystemException(e);
            } catch (Throwable t) {
              throw rethrow(t);
            }
          } else {
            ServantObject so = this._servant_preinvoke("resetViewSetTimeout", loadClass("oracle.bam.middleware.reportcache.IReportCache"));
            if (so != null)
              try {
                // The array is copied before the call, and the result is copied afterwards.
                arg0 = (java.lang.String[])Util.copyObject(arg0, this._orb());
                return (oracle.bam.middleware.reportcache.valueobjects.ChangeListValue[])Util.copyObject(((IReportCache)so.servant).resetViewSetTimeout(arg0), this._orb());
              } catch (Throwable ex) {
                Object exCopy = Util.copyObject(ex, this._orb());
                if (exCopy instanceof java.lang.Exception)
                  throw (java.lang.Exception)exCopy;
                else
                  throw Util.wrapException((Throwable)exCopy);
              } finally {
                this._servant_postinvoke(so);
              } 
          } 
        } 
      }

    /**
     * Sends a String and a long, and returns nothing.
     */
    public void setNonActiveViewLog(java.lang.String arg0, long arg1) throws java.lang.Exception {
        while(true) {
          if (!Util.isLocal(this)) {
            InputStream in = null;
            try {
              try {
                OutputStream out = (OutputStream)this._request("setNonActiveViewLog", true);
                out.write_value(arg0);
                // The 64-bit long goes out with write_longlong, after the String value.
                out.write_longlong(arg1);
                this._invoke(out);
                return;
              } catch (ApplicationException e) {
                in = (InputStream)e.getInputStream();
                String id = in.read_string();
                if (id.equals("IDL:java/lang/Ex:1.0"))
                  throw (java.lang.Exception)in.read_value();
                throw new UnexpectedException(id);
              } catch (RemarshalException e) {
                // the request has to be sent again
              } finally {
                this._releaseReply(in);
              }
            } catch (SystemException e) {
              throw Util.mapSystemException(e);
            } catch (Throwable t) {
              throw rethrow(t);
            }
          } else {
            ServantObject so = this._servant_preinvoke("setNonActiveViewLog", loadClass("oracle.bam.middleware.reportcache.IReportCache"));
            // There is nothing to copy: one String and one primitive long.
            if (so != null)
              try {
                ((IReportCache)so.servant).setNonActiveViewLog(arg0, arg1);
                return;
              } catch (Throwable ex) {
                Object exCopy = Util.copyObject(ex, this._orb());
                if (exCopy instanceof java.lang.Exception)
                  throw (java.lang.Exception)exCopy;
                else
                  throw Util.wrapException((Throwable)exCopy);
              } finally {
                this._servant_postinvoke(so);
              } 
          } 
        } 
      }

    /**
     * Sends a String and a char array, and returns a primitive boolean.
     */
    public boolean ping(java.lang.String arg0, char[] arg1) throws java.lang.Exception {
        while(true) {
          if (!Util.isLocal(this)) {
            InputStream in = null;
            try {
              try {
                OutputStream out = (OutputStream)this._request("ping", true);
                out.write_value(arg0);
                // The char array is written as a value, so a null array is preserved.
                out.write_value(arg1);
                in = (InputStream)this._invoke(out);
                // The reply carries a bare boolean with no value header, so it is read as a
                // primitive rather than through read_value.
                return in.read_boolean();
              } catch (ApplicationException e) {
                in = (InputStream)e.getInputStream();
                String id = in.read_string();
                if (id.equals("IDL:java/lang/Ex:1.0"))
                  throw (java.lang.Exception)in.read_value();
                throw new UnexpectedException(id);
              } catch (RemarshalException e) {
                // the request has to be sent again
              } finally {
                this._releaseReply(in);
              }
            } catch (SystemException e) {
              throw Util.mapSystemException(e);
            } catch (Throwable t) {
              throw rethrow(t);
            }
          } else {
            ServantObject so = this._servant_preinvoke("ping", loadClass("oracle.bam.middleware.reportcache.IReportCache"));
            if (so != null)
              try {
                // The char array is copied so the servant's copy is separate from the caller's
                // array; the boolean result needs no copy.
                arg1 = (char[])Util.copyObject(arg1, this._orb());
                return ((IReportCache)so.servant).ping(arg0, arg1);
              } catch (Throwable ex) {
                Object exCopy = Util.copyObject(ex, this._orb());
                if (exCopy instanceof java.lang.Exception)
                  throw (java.lang.Exception)exCopy;
                else
                  throw Util.wrapException((Throwable)exCopy);
              } finally {
                this._servant_postinvoke(so);
              } 
          } 
        } 
      }

    // rethrows any throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
      // The unchecked cast to T erases to Throwable, so it never fails at runtime; because of the
      // RuntimeException return type, a caller can write throw rethrow(t) and the compiler sees
      // the statement as terminating.
      throw (T)t;
    }

    /**
     * Resolves the expected servant interface by name with Class.forName, using the class loader
     * of this class.
     */
    static Class loadClass(String className) {
        try {
            return Class
                    .forName(className);
        } catch (ClassNotFoundException ex) {
            // The checked ClassNotFoundException becomes NoClassDefFoundError, an Error that keeps
            // the message, so the callers need not declare it; on the local path it still reaches
            // the outer Throwable handling of the stub method.
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
