/*
 * Receives remote calls meant for a DOLoaderServer object, works out which of its ten remote
 * methods is being called, reads that method's arguments from the call, runs the method, and
 * writes the result back to the caller. A method is picked either by its own method hash, when the
 * operation number is negative, or by operation number, which is accepted only with the matching
 * interface hash. Every branch follows the same order: read the arguments, release the input
 * stream, invoke the server, then open the result stream and write one value. The signature table
 * returned by getOperations lists the methods in the same index order as the switch cases.
 */
package com.hp.PanDevice.DevObjFactory;

import com.hp.HpPanDev.SanDevice.Device;

import java.io.IOException;
import java.io.ObjectInput;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;
import java.util.Vector;

/**
 * Holds no instance state, so everything a call needs comes from the dispatch parameters and the
 * two static constants.
 */
public final class DOLoaderServer_Skel implements Skeleton {
    /**
     * Position i describes the method that switch case i invokes, for example index 7 is
     * getVersion() and case 7 calls server.getVersion(). Reordering this array without reordering
     * the cases and the hash mapping would make the table describe the wrong methods.
     */
    private static final Operation[] operations = {new Operation("java.util.Vector getDeviceList(java.lang.String, java.lang.String)"), new Operation("java.util.Vector getDeviceList(java.lang.String, java.lang.String, boolean)"), new Operation("com.hp.HpPanDev.SanDevice.Device getDeviceObject(java.lang.String)"), new Operation("java.lang.String getDeviceObjectName(java.lang.String)"), new Operation("java.lang.String getDeviceObjectName(java.lang.String, java.lang.String)"), new Operation("java.lang.String getServerConfig(java.lang.String, java.lang.String)"), new Operation("java.lang.String getUid(java.lang.String)"), new Operation("java.lang.String getVersion()"), new Operation("boolean isSDMSecurityOn()"), new Operation("com.hp.HpPanDev.SanDevice.Device loadDeviceObject(java.lang.String)")};
    /**
     * Checked only when the caller sends a non-negative operation number; per-method hashes are
     * never compared against it.
     */
    private static final long interfaceHash = -1927568814972984107L;

    /**
     * Exceptions thrown by the server methods themselves are not caught here and leave this method
     * unchanged. Only stream failures are wrapped in UnmarshalException or MarshalException.
     */
    public void dispatch(Remote remote, RemoteCall call, int opnum, long hash) throws Exception {
        // A negative operation number means the method is identified by its method hash
        if (opnum < 0) {
            // Each accepted hash maps to the operations index of one method, for example this
            // first hash gives opnum 0, which the switch routes to getDeviceList(String, String).
            if (hash == -6539443120197620224L) {
                opnum = 0;
            } else if (hash == 9190951720200246058L) {
                opnum = 1;
            } else if (hash == -8436856670714327857L) {
                opnum = 2;
            } else if (hash == -4672333689396106107L) {
                opnum = 3;
            } else if (hash == 2885001385800877593L) {
                opnum = 4;
            } else if (hash == 389344732065960878L) {
                opnum = 5;
            } else if (hash == -6794815114563972280L) {
                opnum = 6;
            } else if (hash == -8081107751519807347L) {
                opnum = 7;
            } else if (hash == -8387960190522170425L) {
                opnum = 8;
            } else if (hash == 7924073894866764860L) {
                opnum = 9;
            } else {
                // An unknown hash is rejected here, before any argument bytes are read from the
                // call.
                throw new UnmarshalException("invalid method hash");
            }
        } else if (hash != interfaceHash) {
            // Even when the interface hash matches, the operation number is still range-checked by
            // the default branch of the switch.
            throw new SkeletonMismatchException("interface hash mismatch");
        }
        // If remote is not a DOLoaderServer, this cast throws ClassCastException before any
        // arguments are read.
        DOLoaderServer server = (DOLoaderServer) remote;
        switch (opnum) {
            case 0: {
                String first;
                String second;
                try {
                    ObjectInput inputStream = call.getInputStream();
                    // Arguments must be read in the same order the caller wrote them; reading them
                    // in a different order would hand each parameter the other's value.
                    first = (String) inputStream.readObject();
                    second = (String) inputStream.readObject();
                } catch (IOException e) {
                    // IOException and ClassNotFoundException are both turned into the same
                    // UnmarshalException, with the original exception kept as the cause.
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    // The finally block releases the input stream whether reading succeeded or
                    // failed, so the result stream is opened only after argument reading has
                    // finished.
                    call.releaseInputStream();
                }
                // The server call sits outside any try block, so a failure inside getDeviceList is
                // not reported as a marshalling error.
                Vector deviceList = server.getDeviceList(first, second);
                try {
                    // Passing true to getResultStream marks the reply as a normal return rather
                    // than an exceptional one.
                    call.getResultStream(true).writeObject(deviceList);
                    return;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            case 1: {
                String first;
                String second;
                boolean compare;
                try {
                    ObjectInput inputStream = call.getInputStream();
                    first = (String) inputStream.readObject();
                    second = (String) inputStream.readObject();
                    // The flag is read as a primitive boolean, not as an object, so the caller
                    // must have written it with writeBoolean after the two strings.
                    compare = inputStream.readBoolean();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                Vector deviceList = server.getDeviceList(first, second, compare);
                try {
                    call.getResultStream(true).writeObject(deviceList);
                    return;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            case 2: {
                String first;
                try {
                    ObjectInput inputStream = call.getInputStream();
                    first = (String) inputStream.readObject();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                // The returned Device is sent with writeObject, so it must be serializable when
                // the result is written.
                Device deviceObject = server.getDeviceObject(first);
                try {
                    call.getResultStream(true).writeObject(deviceObject);
                    return;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            case 3: {
                String first;
                try {
                    ObjectInput inputStream = call.getInputStream();
                    first = (String) inputStream.readObject();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                String deviceObjectName = server.getDeviceObjectName(first);
                try {
                    call.getResultStream(true).writeObject(deviceObjectName);
                    return;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            case 4: {
                String first;
                String second;
                try {
                    ObjectInput inputStream = call.getInputStream();
                    first = (String) inputStream.readObject();
                    second = (String) inputStream.readObject();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                // Same name lookup as case 3, but with a second string argument, matching the
                // second getDeviceObjectName entry in the operations table.
                String deviceObjectName = server.getDeviceObjectName(first, second);
                try {
                    call.getResultStream(true).writeObject(deviceObjectName);
                    return;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            case 5: {
                String first;
                String second;
                try {
                    ObjectInput inputStream = call.getInputStream();
                    first = (String) inputStream.readObject();
                    second = (String) inputStream.readObject();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                // Both strings are passed to getServerConfig in the order they were read.
                String serverConfig = server.getServerConfig(first, second);
                try {
                    call.getResultStream(true).writeObject(serverConfig);
                    return;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            case 6: {
                String first;
                try {
                    ObjectInput inputStream = call.getInputStream();
                    first = (String) inputStream.readObject();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                // A single string argument goes in and a single string comes back, following the
                // same pattern as case 3.
                String uid = server.getUid(first);
                try {
                    call.getResultStream(true).writeObject(uid);
                    return;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            case 7: {
                // getVersion takes no arguments, but the input stream is still released before the
                // server is invoked, keeping the same order as every other case.
                call.releaseInputStream();
                String version = server.getVersion();
                try {
                    call.getResultStream(true).writeObject(version);
                    return;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            case 8: {
                call.releaseInputStream();
                boolean isSDMSecurityOn = server.isSDMSecurityOn();
                try {
                    // The boolean goes out as a primitive through writeBoolean, unlike the object
                    // results of the other cases, so the caller must read it with readBoolean.
                    call.getResultStream(true).writeBoolean(isSDMSecurityOn);
                    return;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            case 9: {
                String first;
                try {
                    // Reads the one argument straight from the stream without a local stream
                    // variable; errors and stream release are handled the same way as in the other
                    // cases.
                    first = (String) call.getInputStream().readObject();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                Device loadDeviceObject = server.loadDeviceObject(first);
                try {
                    call.getResultStream(true).writeObject(loadDeviceObject);
                    return;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            default:
                // Reached for any operation number outside 0 to 9, such as 10 or -1 sent with the
                // correct interface hash.
                throw new UnmarshalException("invalid method number");
        }
    }

    public Operation[] getOperations() {
        // Returns a copy of the array so callers cannot replace or reorder entries in the shared
        // table that the case numbers depend on. The Operation objects inside it are the same
        // instances, not copies.
        return operations.clone();
    }
}
