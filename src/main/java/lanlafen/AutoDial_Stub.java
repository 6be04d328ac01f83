/*
 * Client-side proxy for the HostDiscovery remote interface: each method sends its arguments
 * through the ref inherited from RemoteStub and returns the remote reply. A static initializer
 * picks one of two call paths for all instances. The reflective RemoteRef.invoke path takes a
 * Method, an argument array and a per-method hash. The fallback path opens a RemoteCall by
 * operation index, writes the arguments, invokes, reads the reply and then releases the call with
 * done. Runtime and remote exceptions pass through, and other checked ones are wrapped in
 * UnexpectedException.
 */
package lanlafen;

import com.hp.sanmgr.hostagent.HostDiscovery;

import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

public final class AutoDial_Stub
    extends RemoteStub
    implements HostDiscovery, Remote
{
    /**
     * Signatures used by the call-based path. Each method passes its position here to newCall,
     * from DialRunning at 0 to statusNow at 8, so reordering or inserting an entry would make
     * every later method send the wrong index.
     */
    private static final Operation[] operations = {
	new Operation("boolean DialRunning()"),
	new Operation("void changeScanTime(int)"),
	new Operation("void changeStatusTime(int)"),
	new Operation("byte getHostData()[]"),
	new Operation("java.lang.String getLastIOChange()"),
	new Operation("java.lang.String getVersion()"),
	new Operation("boolean hasChangedSince(java.lang.String)"),
	new Operation("void scanNow(boolean)"),
	new Operation("void statusNow(boolean)")
    };
    
    /**
     * Sent with every call-based request alongside the operation index; the reflective path never
     * uses it.
     */
    private static final long interfaceHash = -7768906181481727132L;
    
    /**
     * Kept fixed so serialized stubs of this class stay compatible with one another.
     */
    private static final long serialVersionUID = 2;
    
    /**
     * Decided once in the static initializer and read by every method to choose its call path. It
     * ends up true only when RemoteRef has the reflective invoke and all nine HostDiscovery
     * lookups succeed.
     */
    private static boolean useNewInvoke;
    /**
     * Handles for the reflective invoke, read only while useNewInvoke is true.
     */
    private static java.lang.reflect.Method $method_DialRunning_0;
    private static java.lang.reflect.Method $method_changeScanTime_1;
    private static java.lang.reflect.Method $method_changeStatusTime_2;
    private static java.lang.reflect.Method $method_getHostData_3;
    private static java.lang.reflect.Method $method_getLastIOChange_4;
    private static java.lang.reflect.Method $method_getVersion_5;
    private static java.lang.reflect.Method $method_hasChangedSince_6;
    private static java.lang.reflect.Method $method_scanNow_7;
    private static java.lang.reflect.Method $method_statusNow_8;
    
    // Use the reflective RemoteRef.invoke when it exists, otherwise fall back to the call-based protocol.
    static {
	try {
	    // Probes for invoke(Remote, Method, Object[], long). If it is absent, getMethod throws
	    // NoSuchMethodException and control jumps straight to the catch.
	    RemoteRef.class.getMethod("invoke", new java.lang.Class[] {
		Remote.class,
		java.lang.reflect.Method.class,
		Object[].class,
		long.class
	    });
	    // Set before the HostDiscovery lookups, so a missing interface method must reset it in the
	    // catch; otherwise a later call would invoke with a null handle.
	    useNewInvoke = true;
	    $method_DialRunning_0 =
		HostDiscovery.class.getMethod("DialRunning", new java.lang.Class[] {});
	    $method_changeScanTime_1 =
		HostDiscovery.class.getMethod("changeScanTime", new java.lang.Class[] {
		    int.class
		});
	    $method_changeStatusTime_2 =
		HostDiscovery.class.getMethod("changeStatusTime", new java.lang.Class[] {
		    int.class
		});
	    $method_getHostData_3 =
		HostDiscovery.class.getMethod("getHostData", new java.lang.Class[] {});
	    $method_getLastIOChange_4 =
		HostDiscovery.class.getMethod("getLastIOChange", new java.lang.Class[] {});
	    $method_getVersion_5 =
		HostDiscovery.class.getMethod("getVersion", new java.lang.Class[] {});
	    $method_hasChangedSince_6 =
		HostDiscovery.class.getMethod("hasChangedSince", new java.lang.Class[] {
		    String.class
		});
	    $method_scanNow_7 =
		HostDiscovery.class.getMethod("scanNow", new java.lang.Class[] {
		    boolean.class
		});
	    $method_statusNow_8 =
		HostDiscovery.class.getMethod("statusNow", new java.lang.Class[] {
		    boolean.class
		});
	} catch (java.lang.NoSuchMethodException e) {
	    useNewInvoke = false;
	}
    }

    
    /**
     * Leaves ref unset, so calls on this stub need a reference supplied later, as when its state
     * is restored by deserialization.
     */
    public AutoDial_Stub() {
	super();
    }
    
    /**
     * paramref is the reference that every method below invokes on.
     */
    public AutoDial_Stub(RemoteRef paramref) {
	super(paramref);
    }
    
    public boolean DialRunning()
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		// There are no arguments, so null is passed as the argument array; the long identifies
		// this method to the remote side.
		Object $result = ref.invoke(this, $method_DialRunning_0,
					    null, -110852450042038867L);
		// The boolean reply arrives boxed and is unboxed here.
		return ((Boolean) $result).booleanValue();
	    } else {
		// Index 0 selects "boolean DialRunning()" in operations.
		RemoteCall call = ref.newCall(this, operations,
					      0, interfaceHash);
		try {
		    ref.invoke(call);
		    boolean $result;
		    try {
			java.io.ObjectInput in = call.getInputStream();
			// Read with readBoolean rather than readObject because the return type is primitive.
			$result = in.readBoolean();
			return $result;
		    } catch (java.io.IOException e) {
			// I/O failures while reading the reply become UnmarshalException, a RemoteException,
			// so they fit the declared throws clause.
			throw new UnmarshalException("error unmarshalling return", e);
		    } finally {
			// Releases the call whether reading succeeded or failed.
			ref.done(call);
		    }
		} catch (RuntimeException e) {
		    throw e;
		} catch (RemoteException e) {
		    throw e;
		} catch (Exception e) {
		    throw new UnexpectedException("undeclared checked exception", e);
		}
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    // RemoteRef methods declare plain Exception, so any other checked exception is wrapped
	    // here to keep the method's throws clause to RemoteException.
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public void changeScanTime(int a0)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		// The int is boxed because the reflective argument array holds objects. Nothing is
		// returned.
		ref.invoke(this, $method_changeScanTime_1,
			   new Object[] { new Integer(a0) }, -700501436035819612L);
	    } else {
		RemoteCall call = ref.newCall(this, operations,
					      1, interfaceHash);
		try {
		    java.io.ObjectOutput out = call.getOutputStream();
		    // Arguments must be written before invoke sends the call. A write failure becomes
		    // MarshalException, and the call is never sent.
		    out.writeInt(a0);
		} catch (java.io.IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public void changeStatusTime(int a0)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		// Same shape as changeScanTime, but with its own method hash and operation index 2.
		ref.invoke(this, $method_changeStatusTime_2,
			   new Object[] { new Integer(a0) }, -999804848064184639L);
	    } else {
		RemoteCall call = ref.newCall(this, operations,
					      2, interfaceHash);
		try {
		    java.io.ObjectOutput out = call.getOutputStream();
		    out.writeInt(a0);
		} catch (java.io.IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public byte[] getHostData()
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_getHostData_3,
					    null, 425954956641437489L);
		// A reply of another type fails this cast with ClassCastException, which passes through as
		// a RuntimeException.
		return ((byte[]) $result);
	    } else {
		RemoteCall call = ref.newCall(this, operations,
					      3, interfaceHash);
		try {
		    ref.invoke(call);
		    byte[] $result;
		    try {
			java.io.ObjectInput in = call.getInputStream();
			$result = ((byte[]) in.readObject());
			return $result;
		    } catch (java.io.IOException e) {
			throw new UnmarshalException("error unmarshalling return", e);
		    } catch (java.lang.ClassNotFoundException e) {
			// Reading an object reply can also fail with ClassNotFoundException, which is reported
			// as UnmarshalException just like I/O errors.
			throw new UnmarshalException("error unmarshalling return", e);
		    } finally {
			ref.done(call);
		    }
		} catch (RuntimeException e) {
		    throw e;
		} catch (RemoteException e) {
		    throw e;
		} catch (Exception e) {
		    throw new UnexpectedException("undeclared checked exception", e);
		}
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public String getLastIOChange()
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_getLastIOChange_4,
					    null, 2988044952571436292L);
		// A null reply is returned as is, since casting null to String succeeds.
		return ((String) $result);
	    } else {
		RemoteCall call = ref.newCall(this, operations,
					      4, interfaceHash);
		try {
		    ref.invoke(call);
		    String $result;
		    try {
			java.io.ObjectInput in = call.getInputStream();
			$result = ((String) in.readObject());
			return $result;
		    } catch (java.io.IOException e) {
			throw new UnmarshalException("error unmarshalling return", e);
		    } catch (java.lang.ClassNotFoundException e) {
			throw new UnmarshalException("error unmarshalling return", e);
		    } finally {
			ref.done(call);
		    }
		} catch (RuntimeException e) {
		    throw e;
		} catch (RemoteException e) {
		    throw e;
		} catch (Exception e) {
		    throw new UnexpectedException("undeclared checked exception", e);
		}
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public String getVersion()
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_getVersion_5,
					    null, -8081107751519807347L);
		return ((String) $result);
	    } else {
		// Index 5. The String reply is read the same way as in getLastIOChange.
		RemoteCall call = ref.newCall(this, operations,
					      5, interfaceHash);
		try {
		    ref.invoke(call);
		    String $result;
		    try {
			java.io.ObjectInput in = call.getInputStream();
			$result = ((String) in.readObject());
			return $result;
		    } catch (java.io.IOException e) {
			throw new UnmarshalException("error unmarshalling return", e);
		    } catch (java.lang.ClassNotFoundException e) {
			throw new UnmarshalException("error unmarshalling return", e);
		    } finally {
			ref.done(call);
		    }
		} catch (RuntimeException e) {
		    throw e;
		} catch (RemoteException e) {
		    throw e;
		} catch (Exception e) {
		    throw new UnexpectedException("undeclared checked exception", e);
		}
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public boolean hasChangedSince(String a0)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		// The String goes into the argument array without boxing.
		Object $result = ref.invoke(this, $method_hasChangedSince_6,
					    new Object[] { a0 }, -7085228645442457135L);
		return ((Boolean) $result).booleanValue();
	    } else {
		RemoteCall call = ref.newCall(this, operations,
					      6, interfaceHash);
		try {
		    java.io.ObjectOutput out = call.getOutputStream();
		    out.writeObject(a0);
		} catch (java.io.IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		// Unlike the other reading methods, invoke and the read here have no inner handlers and
		// run directly under the outer ones, which treat exceptions the same way.
		ref.invoke(call);
		boolean $result;
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    $result = in.readBoolean();
		    return $result;
		} catch (java.io.IOException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} finally {
		    // Releases the call after the boolean reply is read or after reading fails.
		    ref.done(call);
		}
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public void scanNow(boolean a0)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		// The flag is boxed into a Boolean for the reflective argument array.
		ref.invoke(this, $method_scanNow_7,
			   new Object[] { new Boolean(a0) }, -7980099905149079799L);
	    } else {
		RemoteCall call = ref.newCall(this, operations,
					      7, interfaceHash);
		try {
		    java.io.ObjectOutput out = call.getOutputStream();
		    // Written as a primitive boolean, matching the signature at index 7 of operations.
		    out.writeBoolean(a0);
		} catch (java.io.IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public void statusNow(boolean a0)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		// Same as scanNow, but with its own hash and operation index 8.
		ref.invoke(this, $method_statusNow_8,
			   new Object[] { new Boolean(a0) }, 4291677445048633643L);
	    } else {
		RemoteCall call = ref.newCall(this, operations,
					      8, interfaceHash);
		try {
		    java.io.ObjectOutput out = call.getOutputStream();
		    out.writeBoolean(a0);
		} catch (java.io.IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		// Releases the call; a void method has no reply to read.
		ref.done(call);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
}
