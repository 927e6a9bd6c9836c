package com.sytalor.library.internal;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * A profiling task: RunImpl collects its result as a proto message, SerializeToProtoBinaryStream
 * turns that message into bytes, and Interrupt stops a run early.
 */
public abstract class InterruptibleTask {
    public abstract MessageLiteOrBuilder RunImpl() throws InterruptedException;

    public abstract void Interrupt();

    public abstract byte[] SerializeToProtoBinaryStream(MessageLiteOrBuilder task);
}
