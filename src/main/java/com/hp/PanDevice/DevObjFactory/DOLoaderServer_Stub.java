/*
 * Client-side RMI proxy for DOLoaderIF: each interface method forwards its arguments to a remote
 * object through the inherited RemoteRef and returns the reply cast to the declared type. The
 * static initializer picks one calling style per class load. When RemoteRef offers invoke(Remote,
 * Method, Object[], long), calls go through cached Method objects and per-method hashes. Otherwise
 * they use the stream path: newCall selects an entry of the operations table by index, the
 * arguments are written, the call is invoked, the result is read and the call is released. All
 * methods map failures the same way: runtime and remote exceptions pass through, stream errors
 * become MarshalException or UnmarshalException, and other checked exceptions become
 * UnexpectedException.
 */
package com.hp.PanDevice.DevObjFactory;

import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.reflect.Method;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

/**
 * The only per-instance state is the ref inherited from RemoteStub, supplied by the constructor or
 * restored when the stub is deserialized.
 */
public final class DOLoaderServer_Stub extends RemoteStub implements DOLoaderIF, Remote {
    /**
     * Holds the same value that every newCall below passes as its interface hash, so the two must
     * stay equal.
     */
    private static final long interfaceHash = -1927568814972984107L;
   
    /**
     * Indexed by the opnum each method passes to newCall, from 0 for the two-argument
     * getDeviceList to 9 for loadDeviceObject, so entries must keep this order; each string spells
     * one remote signature.
     */
    private static final Operation operations[] = {
        new Operation("java.util.Vector getDeviceList(java.lang.String, java.lang.String)"),
        new Operation("java.util.Vector getDeviceList(java.lang.String, java.lang.String, boolean)"),
        new Operation("com.hp.HpPanDev.SanDevice.Device getDeviceObject(java.lang.String)"),
        new Operation("java.lang.String getDeviceObjectName(java.lang.String)"),
        new Operation("java.lang.String getDeviceObjectName(java.lang.String, java.lang.String)"),
        new Operation("java.lang.String getServerConfig(java.lang.String, java.lang.String)"),
        new Operation("java.lang.String getUid(java.lang.String)"),
        new Operation("java.lang.String getVersion()"),
        new Operation("boolean isSDMSecurityOn()"),
        new Operation("com.hp.HpPanDev.SanDevice.Device loadDeviceObject(java.lang.String)")
    };
    
   /**
    * Set once by the static initializer and read by every method to choose between the
    * Method-based invoke and the stream-based newCall path.
    */
   private static boolean useNewInvoke;
    /**
     * Cached reflective handles, filled only on the way to useNewInvoke ending true; each suffix
     * number matches the operations index of the same method.
     */
    private static Method $method_getDeviceList_0;
    private static Method $method_getDeviceList_1;
    private static Method $method_getDeviceObject_2;
    private static Method $method_getDeviceObjectName_3;
    private static Method $method_getDeviceObjectName_4;
    private static Method $method_getServerConfig_5;
    private static Method $method_getUid_6;
    private static Method $method_getVersion_7;
    private static Method $method_isSDMSecurityOn_8;
    private static Method $method_loadDeviceObject_9;
    static {
	// Use RemoteRef.invoke(Remote, Method, Object[], long) when the runtime provides it
	try {
	    Class[] params = new Class[4];
	    params[0] = Remote.class;
	    params[1] = Method.class;
	    params[2] = Object[].class;
	    params[3] = Long.TYPE;
	    // Only probes for the four-argument invoke; if it is missing, NoSuchMethodException jumps
	    // to the catch before any Method field is set.
	    RemoteRef.class.getMethod("invoke", params);
	    // Set before the lookups below, so a failed lookup of any interface method still lands in
	    // the catch, which turns the flag back to false and leaves the stub on the stream path.
	    useNewInvoke = true;
	    params = new Class[2];
	    params[0] = String.class;
	    params[1] = String.class;
	    $method_getDeviceList_0 = DOLoaderIF.class.getMethod("getDeviceList", params);
	    params = new Class[3];
	    params[0] = String.class;
	    params[1] = String.class;
	    // Boolean.TYPE is the primitive boolean class, which getMethod needs in order to match a
	    // boolean parameter; Boolean.class would not match it.
	    params[2] = Boolean.TYPE;
	    $method_getDeviceList_1 = DOLoaderIF.class.getMethod("getDeviceList", params);
	    params = new Class[1];
	    params[0] = String.class;
	    $method_getDeviceObject_2 = DOLoaderIF.class.getMethod("getDeviceObject", params);
	    params = new Class[1];
	    params[0] = String.class;
	    $method_getDeviceObjectName_3 = DOLoaderIF.class.getMethod("getDeviceObjectName", params);
	    params = new Class[2];
	    params[0] = String.class;
	    params[1] = String.class;
	    $method_getDeviceObjectName_4 = DOLoaderIF.class.getMethod("getDeviceObjectName", params);
	    params = new Class[2];
	    params[0] = String.class;
	    params[1] = String.class;
	    $method_getServerConfig_5 = DOLoaderIF.class.getMethod("getServerConfig", params);
	    params = new Class[1];
	    params[0] = String.class;
	    $method_getUid_6 = DOLoaderIF.class.getMethod("getUid", params);
	    // An empty array selects the no-argument method.
	    params = new Class[0];
	    $method_getVersion_7 = DOLoaderIF.class.getMethod("getVersion", params);
	    params = new Class[0];
	    $method_isSDMSecurityOn_8 = DOLoaderIF.class.getMethod("isSDMSecurityOn", params);
	    params = new Class[1];
	    params[0] = String.class;
	    $method_loadDeviceObject_9 = DOLoaderIF.class.getMethod("loadDeviceObject", params);
	} catch (NoSuchMethodException _e) {
	    useNewInvoke = false;
	}
    }
 
   
    /**
     * Fixed value, so serialized stubs stay compatible between builds that keep it.
     */
    private static final long serialVersionUID = 2l;
    
  
    /**
     * Leaves ref unset; a stub built this way needs its ref restored by deserialization before any
     * call is made.
     */
    public DOLoaderServer_Stub() {
	super();
    }
    /**
     * ref is the live reference to the remote object that every method below calls through.
     */
    public DOLoaderServer_Stub(RemoteRef ref) {
	super(ref);
    }
     
    public java.util.Vector getDeviceList(java.lang.String p, java.lang.String p1) throws java.lang.ClassNotFoundException, java.rmi.RemoteException {
	try {
	    if (useNewInvoke) {
		// The long is the method hash RMI uses to find the target method on the server. The reply
		// comes back as Object and is cast, so a reply of the wrong type raises
		// ClassCastException, which the RuntimeException catch rethrows.
		return (java.util.Vector)ref.invoke(this, $method_getDeviceList_0, new java.lang.Object[] {p, p1}, -6539443120197620224L);
	    }
	    // Opnum 0 selects the first operations entry; the last argument is the interface hash.
	    RemoteCall call = ref.newCall(this, operations, 0, -1927568814972984107L);
	    try {
		ObjectOutput _out = call.getOutputStream();
		// Arguments go out in declaration order, and the receiving side must read them in that
		// same order.
		_out.writeObject(p);
		_out.writeObject(p1);
	    } catch (java.io.IOException e) {
		// Thrown before the call is sent, so the remote method never runs.
		throw new MarshalException("error marshalling arguments", e);
	    }
	    // Sends the call and waits for the reply; an exception raised on the server is thrown here
	    // instead of being read from the stream below.
	    ref.invoke(call);
	    
	    try {
		ObjectInput in = call.getInputStream();
		return (java.util.Vector) in.readObject();
	    } catch (java.io.IOException e) {
		// Read failures become UnmarshalException, a RemoteException, so callers see them as
		// remote failures and not as the ClassNotFoundException this method declares.
		throw new java.rmi.UnmarshalException("error unmarshalling return", e);
	     
	    } catch (java.lang.ClassNotFoundException e) {
		throw new java.rmi.UnmarshalException("error unmarshalling return", e);
	    } finally {
		// Runs after the read whether it succeeds or fails, releasing the call.
		ref.done(call);
	    }
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.ClassNotFoundException e) {
	    // Only the Method-based path can deliver a bare ClassNotFoundException; the stream path
	    // has already wrapped it in UnmarshalException.
	    throw e;
	} catch (java.lang.Exception e) {
	    // ref.invoke declares Exception, so this catches any other checked exception and wraps it
	    // to keep the method within its throws clause.
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public java.util.Vector getDeviceList(java.lang.String p, java.lang.String p1, boolean p2) throws java.lang.ClassNotFoundException, java.rmi.RemoteException {
	try {
	    if (useNewInvoke) {
		// The boolean is boxed because the argument array holds objects; the stream path below
		// writes it as a raw primitive instead.
		return (java.util.Vector)ref.invoke(this, $method_getDeviceList_1, new java.lang.Object[] {p, p1, new java.lang.Boolean(p2)}, 9190951720200246058L);
	    }
	    RemoteCall call = ref.newCall(this, operations, 1, -1927568814972984107L);
	    try {
		ObjectOutput _out = call.getOutputStream();
		_out.writeObject(p);
		_out.writeObject(p1);
		// writeBoolean, not writeObject, so the value travels as a primitive matching the boolean
		// in the operation's signature.
		_out.writeBoolean(p2);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling arguments", e);
	    }
	    ref.invoke(call);
	    
	    try {
		ObjectInput in = call.getInputStream();
		return (java.util.Vector) in.readObject();
	    } catch (java.io.IOException e) {
		throw new java.rmi.UnmarshalException("error unmarshalling return", e);
	     
	    } catch (java.lang.ClassNotFoundException e) {
		throw new java.rmi.UnmarshalException("error unmarshalling return", e);
	    } finally {
		ref.done(call);
	    }
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.ClassNotFoundException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Returns whatever Device the server sends; that class must be loadable on this side, or the
     * read becomes UnmarshalException.
     */
    public com.hp.HpPanDev.SanDevice.Device getDeviceObject(java.lang.String p) throws java.lang.ClassNotFoundException, java.rmi.RemoteException {
	try {
	    if (useNewInvoke) {
		return (com.hp.HpPanDev.SanDevice.Device)ref.invoke(this, $method_getDeviceObject_2, new java.lang.Object[] {p}, -8436856670714327857L);
	    }
	    // Opnum 2 matches the single-argument getDeviceObject entry.
	    RemoteCall call = ref.newCall(this, operations, 2, -1927568814972984107L);
	    try {
		ObjectOutput _out = call.getOutputStream();
		_out.writeObject(p);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling arguments", e);
	    }
	    ref.invoke(call);
	    
	    try {
		ObjectInput in = call.getInputStream();
		return (com.hp.HpPanDev.SanDevice.Device) in.readObject();
	    } catch (java.io.IOException e) {
		throw new java.rmi.UnmarshalException("error unmarshalling return", e);
	     
	    } catch (java.lang.ClassNotFoundException e) {
		throw new java.rmi.UnmarshalException("error unmarshalling return", e);
	    } finally {
		ref.done(call);
	    }
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.ClassNotFoundException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Same flow as getDeviceObject, but the reply is cast to String and the call uses opnum 3.
     */
    public java.lang.String getDeviceObjectName(java.lang.String p) throws java.lang.ClassNotFoundException, java.rmi.RemoteException {
	try {
	    if (useNewInvoke) {
		return (java.lang.String)ref.invoke(this, $method_getDeviceObjectName_3, new java.lang.Object[] {p}, -4672333689396106107L);
	    }
	    RemoteCall call = ref.newCall(this, operations, 3, -1927568814972984107L);
	    try {
		ObjectOutput _out = call.getOutputStream();
		_out.writeObject(p);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling arguments", e);
	    }
	    ref.invoke(call);
	    
	    try {
		ObjectInput in = call.getInputStream();
		return (java.lang.String) in.readObject();
	    } catch (java.io.IOException e) {
		throw new java.rmi.UnmarshalException("error unmarshalling return", e);
	     
	    } catch (java.lang.ClassNotFoundException e) {
		throw new java.rmi.UnmarshalException("error unmarshalling return", e);
	    } finally {
		ref.done(call);
	    }
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.ClassNotFoundException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * The two-argument overload, kept apart from the one-argument form by its own method hash and
     * by opnum 4.
     */
    public java.lang.String getDeviceObjectName(java.lang.String p, java.lang.String p1) throws java.lang.ClassNotFoundException, java.rmi.RemoteException {
	try {
	    if (useNewInvoke) {
		return (java.lang.String)ref.invoke(this, $method_getDeviceObjectName_4, new java.lang.Object[] {p, p1}, 2885001385800877593L);
	    }
	    RemoteCall call = ref.newCall(this, operations, 4, -1927568814972984107L);
	    try {
		ObjectOutput _out = call.getOutputStream();
		_out.writeObject(p);
		_out.writeObject(p1);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling arguments", e);
	    }
	    ref.invoke(call);
	    
	    try {
		ObjectInput in = call.getInputStream();
		return (java.lang.String) in.readObject();
	    } catch (java.io.IOException e) {
		throw new java.rmi.UnmarshalException("error unmarshalling return", e);
	     
	    } catch (java.lang.ClassNotFoundException e) {
		throw new java.rmi.UnmarshalException("error unmarshalling return", e);
	    } finally {
		ref.done(call);
	    }
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.ClassNotFoundException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
 
    /**
     * Declares only RemoteException, so there is no ClassNotFoundException catch; one raised by
     * the Method-based invoke falls to the Exception catch and is wrapped in UnexpectedException.
     */
    public java.lang.String getServerConfig(java.lang.String p, java.lang.String p1) throws java.rmi.RemoteException {
	try {
	    if (useNewInvoke) {
		return (java.lang.String)ref.invoke(this, $method_getServerConfig_5, new java.lang.Object[] {p, p1}, 389344732065960878L);
	    }
	    RemoteCall call = ref.newCall(this, operations, 5, -1927568814972984107L);
	    try {
		ObjectOutput _out = call.getOutputStream();
		_out.writeObject(p);
		_out.writeObject(p1);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling arguments", e);
	    }
	    ref.invoke(call);
	    
	    try {
		ObjectInput in = call.getInputStream();
		return (java.lang.String) in.readObject();
	    } catch (java.io.IOException e) {
		throw new java.rmi.UnmarshalException("error unmarshalling return", e);
	     
	    } catch (java.lang.ClassNotFoundException e) {
		throw new java.rmi.UnmarshalException("error unmarshalling return", e);
	    } finally {
		ref.done(call);
	    }
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Same flow as getDeviceObjectName(String), using opnum 6 and its own method hash.
     */
    public java.lang.String getUid(java.lang.String p) throws java.lang.ClassNotFoundException, java.rmi.RemoteException {
	try {
	    if (useNewInvoke) {
		return (java.lang.String)ref.invoke(this, $method_getUid_6, new java.lang.Object[] {p}, -6794815114563972280L);
	    }
	    RemoteCall call = ref.newCall(this, operations, 6, -1927568814972984107L);
	    try {
		ObjectOutput _out = call.getOutputStream();
		_out.writeObject(p);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling arguments", e);
	    }
	    ref.invoke(call);
	    
	    try {
		ObjectInput in = call.getInputStream();
		return (java.lang.String) in.readObject();
	    } catch (java.io.IOException e) {
		throw new java.rmi.UnmarshalException("error unmarshalling return", e);
	     
	    } catch (java.lang.ClassNotFoundException e) {
		throw new java.rmi.UnmarshalException("error unmarshalling return", e);
	    } finally {
		ref.done(call);
	    }
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.ClassNotFoundException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public java.lang.String getVersion() throws java.rmi.RemoteException {
	try {
	    if (useNewInvoke) {
		// null stands for an empty argument list.
		return (java.lang.String)ref.invoke(this, $method_getVersion_7, null, -8081107751519807347L);
	    }
	    // No output stream is opened because getVersion takes no arguments; the call is invoked at
	    // once.
	    RemoteCall call = ref.newCall(this, operations, 7, -1927568814972984107L);
	    ref.invoke(call);
	    
	    try {
		ObjectInput in = call.getInputStream();
		return (java.lang.String) in.readObject();
	    } catch (java.io.IOException e) {
		throw new java.rmi.UnmarshalException("error unmarshalling return", e);
	     
	    } catch (java.lang.ClassNotFoundException e) {
		throw new java.rmi.UnmarshalException("error unmarshalling return", e);
	    } finally {
		ref.done(call);
	    }
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public boolean isSDMSecurityOn() throws java.rmi.RemoteException {
	try {
	    if (useNewInvoke) {
		// The reply arrives boxed as Boolean and is unboxed with booleanValue.
		return ((java.lang.Boolean)ref.invoke(this, $method_isSDMSecurityOn_8, null, -8387960190522170425L)).booleanValue();
	    }
	    RemoteCall call = ref.newCall(this, operations, 8, -1927568814972984107L);
	    ref.invoke(call);
	    
	    try {
		ObjectInput in = call.getInputStream();
		// Read as a primitive, matching how a boolean result travels on this path; readBoolean
		// cannot throw ClassNotFoundException, so only IOException is caught.
		return in.readBoolean();
	    } catch (java.io.IOException e) {
		throw new java.rmi.UnmarshalException("error unmarshalling return", e);
	     
	    } finally {
		ref.done(call);
	    }
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Same flow as getDeviceObject, but reached through opnum 9, the last operations entry, with
     * its own method hash.
     */
    public com.hp.HpPanDev.SanDevice.Device loadDeviceObject(java.lang.String p) throws java.lang.ClassNotFoundException, java.rmi.RemoteException {
	try {
	    if (useNewInvoke) {
		return (com.hp.HpPanDev.SanDevice.Device)ref.invoke(this, $method_loadDeviceObject_9, new java.lang.Object[] {p}, 7924073894866764860L);
	    }
	    RemoteCall call = ref.newCall(this, operations, 9, -1927568814972984107L);
	    try {
		ObjectOutput _out = call.getOutputStream();
		_out.writeObject(p);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling arguments", e);
	    }
	    ref.invoke(call);
	    
	    try {
		ObjectInput in = call.getInputStream();
		return (com.hp.HpPanDev.SanDevice.Device) in.readObject();
	    } catch (java.io.IOException e) {
		throw new java.rmi.UnmarshalException("error unmarshalling return", e);
	     
	    } catch (java.lang.ClassNotFoundException e) {
		throw new java.rmi.UnmarshalException("error unmarshalling return", e);
	    } finally {
		ref.done(call);
	    }
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.ClassNotFoundException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
}
