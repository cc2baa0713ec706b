package com.intel.messages.core;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.SingleFieldBuilder;
import com.google.protobuf.UnknownFieldSet;
import com.intel.messages.common.IntelCommonProto;

import java.io.IOException;
import java.io.InputStream;

public final class IntelSystemEventProto {
    private IntelSystemEventProto() {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
    }

    public interface SystemEventOrBuilder extends MessageOrBuilder {
        boolean hasBootEvent();

        SystemEvent.bootEvent getBootEvent();

        SystemEvent.bootEventOrBuilder getBootEventOrBuilder();

        boolean hasCrashEvent();

        SystemEvent.crashEvent getCrashEvent();

        SystemEvent.crashEventOrBuilder getCrashEventOrBuilder();

        boolean hasLowBattEvent();

        SystemEvent.lowBattEvent getLowBattEvent();

        SystemEvent.lowBattEventOrBuilder getLowBattEventOrBuilder();

        boolean hasShutdownEvent();

        SystemEvent.shutdownEvent getShutdownEvent();

        SystemEvent.shutdownEventOrBuilder getShutdownEventOrBuilder();

        boolean hasTimestamp();

        IntelCommonProto.DateTime getTimestamp();

        IntelCommonProto.DateTimeOrBuilder getTimestampOrBuilder();
    }

    public static final class SystemEvent extends GeneratedMessage implements SystemEventOrBuilder {
        private int bitField;
        public static final int BOOT_EVENT_FIELD_NUMBER = 1;
        private bootEvent bootEventMessage;
        public static final int LOW_BATT_EVENT_FIELD_NUMBER = 2;
        private lowBattEvent lowBattEventMessage;
        public static final int CRASH_EVENT_FIELD_NUMBER = 3;
        private crashEvent crashEventMessage;
        public static final int SHUTDOWN_EVENT_FIELD_NUMBER = 4;
        private shutdownEvent shutdownEventMessage;
        public static final int TIMESTAMP_FIELD_NUMBER = 5;
        private IntelCommonProto.DateTime timestamp;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        private UnknownFieldSet unknownFields = UnknownFieldSet.getDefaultInstance();


        private SystemEvent(GeneratedMessage.Builder builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        private SystemEvent() {
            this.bootEventMessage = null;
            this.lowBattEventMessage = null;
            this.crashEventMessage = null;
            this.shutdownEventMessage = null;
            this.timestamp = null;
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private SystemEvent(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
            this();
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10:
                                bootEvent.Builder subBuilder = null;
                                if ((this.bitField & 1) == 1) {
                                    subBuilder = this.bootEventMessage.toBuilder();
                                }
                                this.bootEventMessage = (bootEvent) input.readMessage(bootEvent.PARSER, extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(this.bootEventMessage);
                                    this.bootEventMessage = subBuilder.buildPartial();
                                }
                                this.bitField |= 1;
                                break;
                            case 18:
                                lowBattEvent.Builder subBuilder1 = null;
                                if ((this.bitField & 4) == 4) {
                                    subBuilder1 = this.lowBattEventMessage.toBuilder();
                                }
                                this.lowBattEventMessage = (lowBattEvent) input.readMessage(lowBattEvent.PARSER, extensionRegistry);
                                if (subBuilder1 != null) {
                                    subBuilder1.mergeFrom(this.lowBattEventMessage);
                                    this.lowBattEventMessage = subBuilder1.buildPartial();
                                }
                                this.bitField |= 4;
                                break;
                            case 26:
                                crashEvent.Builder subBuilder2 = null;
                                if ((this.bitField & 2) == 2) {
                                    subBuilder2 = this.crashEventMessage.toBuilder();
                                }
                                this.crashEventMessage = (crashEvent) input.readMessage(crashEvent.PARSER, extensionRegistry);
                                if (subBuilder2 != null) {
                                    subBuilder2.mergeFrom(this.crashEventMessage);
                                    this.crashEventMessage = subBuilder2.buildPartial();
                                }
                                this.bitField |= 2;
                                break;
                            case 34:
                                shutdownEvent.Builder subBuilder3 = null;
                                if ((this.bitField & 8) == 8) {
                                    subBuilder3 = this.shutdownEventMessage.toBuilder();
                                }
                                this.shutdownEventMessage = (shutdownEvent) input.readMessage(shutdownEvent.PARSER, extensionRegistry);
                                if (subBuilder3 != null) {
                                    subBuilder3.mergeFrom(this.shutdownEventMessage);
                                    this.shutdownEventMessage = subBuilder3.buildPartial();
                                }
                                this.bitField |= 8;
                                break;
                            case 42:
                                IntelCommonProto.DateTime.Builder subBuilder4 = null;
                                if ((this.bitField & 16) == 16) {
                                    subBuilder4 = this.timestamp.toBuilder();
                                }
                                this.timestamp = (IntelCommonProto.DateTime) input.readMessage(IntelCommonProto.DateTime.PARSER, extensionRegistry);
                                if (subBuilder4 != null) {
                                    subBuilder4.mergeFrom(this.timestamp);
                                    this.timestamp = subBuilder4.buildPartial();
                                }
                                this.bitField |= 16;
                                break;
                            default:
                                if (parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                    break;
                                }
                                done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    }
                } catch (Throwable th) {
                    this.unknownFields = unknownFields.build();
                    makeExtensionsImmutable();
                    throw th;
                }
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return systemEventDescriptor;
        }

        protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return systemEventFieldAccessorTable.ensureFieldAccessorsInitialized(SystemEvent.class, Builder.class);
        }

        public boolean hasBootEvent() {
            return (this.bitField & 1) == 1;
        }

        public bootEvent getBootEvent() {
            return this.bootEventMessage == null ? bootEvent.getDefaultInstance() : this.bootEventMessage;
        }

        public bootEventOrBuilder getBootEventOrBuilder() {
            return this.bootEventMessage == null ? bootEvent.getDefaultInstance() : this.bootEventMessage;
        }

        public boolean hasCrashEvent() {
            return (this.bitField & 2) == 2;
        }

        public crashEvent getCrashEvent() {
            return this.crashEventMessage == null ? crashEvent.getDefaultInstance() : this.crashEventMessage;
        }

        public crashEventOrBuilder getCrashEventOrBuilder() {
            return this.crashEventMessage == null ? crashEvent.getDefaultInstance() : this.crashEventMessage;
        }

        public boolean hasLowBattEvent() {
            return (this.bitField & 4) == 4;
        }

        public lowBattEvent getLowBattEvent() {
            return this.lowBattEventMessage == null ? lowBattEvent.getDefaultInstance() : this.lowBattEventMessage;
        }

        public lowBattEventOrBuilder getLowBattEventOrBuilder() {
            return this.lowBattEventMessage == null ? lowBattEvent.getDefaultInstance() : this.lowBattEventMessage;
        }

        public boolean hasShutdownEvent() {
            return (this.bitField & 8) == 8;
        }

        public shutdownEvent getShutdownEvent() {
            return this.shutdownEventMessage == null ? shutdownEvent.getDefaultInstance() : this.shutdownEventMessage;
        }

        public shutdownEventOrBuilder getShutdownEventOrBuilder() {
            return this.shutdownEventMessage == null ? shutdownEvent.getDefaultInstance() : this.shutdownEventMessage;
        }

        public boolean hasTimestamp() {
            return (this.bitField & 16) == 16;
        }

        public IntelCommonProto.DateTime getTimestamp() {
            return this.timestamp == null ? IntelCommonProto.DateTime.getDefaultInstance() : this.timestamp;
        }

        public IntelCommonProto.DateTimeOrBuilder getTimestampOrBuilder() {
            return this.timestamp == null ? IntelCommonProto.DateTime.getDefaultInstance() : this.timestamp;
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            if (hasBootEvent() && !getBootEvent().isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            if (hasCrashEvent() && !getCrashEvent().isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            if (hasLowBattEvent() && !getLowBattEvent().isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            if (hasShutdownEvent() && !getShutdownEvent().isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField & 1) == 1) {
                output.writeMessage(1, getBootEvent());
            }
            if ((this.bitField & 4) == 4) {
                output.writeMessage(2, getLowBattEvent());
            }
            if ((this.bitField & 2) == 2) {
                output.writeMessage(3, getCrashEvent());
            }
            if ((this.bitField & 8) == 8) {
                output.writeMessage(4, getShutdownEvent());
            }
            if ((this.bitField & 16) == 16) {
                output.writeMessage(5, getTimestamp());
            }
            this.unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if ((this.bitField & 1) == 1) {
                size2 = 0 + CodedOutputStream.computeMessageSize(1, getBootEvent());
            }
            if ((this.bitField & 4) == 4) {
                size2 += CodedOutputStream.computeMessageSize(2, getLowBattEvent());
            }
            if ((this.bitField & 2) == 2) {
                size2 += CodedOutputStream.computeMessageSize(3, getCrashEvent());
            }
            if ((this.bitField & 8) == 8) {
                size2 += CodedOutputStream.computeMessageSize(4, getShutdownEvent());
            }
            if ((this.bitField & 16) == 16) {
                size2 += CodedOutputStream.computeMessageSize(5, getTimestamp());
            }
            int size3 = size2 + this.unknownFields.getSerializedSize();
            this.memoizedSerializedSize = size3;
            return size3;
        }

        public static SystemEvent parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static SystemEvent parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static SystemEvent parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static SystemEvent parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static SystemEvent parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static SystemEvent parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static SystemEvent parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static SystemEvent parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static SystemEvent parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static SystemEvent parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(SystemEvent prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            if (this == DEFAULT_INSTANCE) {
                return new Builder();
            }
            return new Builder().mergeFrom(this);
        }

        protected Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
            return new Builder(parent);
        }

        public Parser<SystemEvent> getParserForType() {
            return PARSER;
        }

        public SystemEvent getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static SystemEvent getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static final class BuilderParserAnonymousInnerClass extends AbstractParser<SystemEvent> {
            BuilderParserAnonymousInnerClass() {
            }

            public SystemEvent parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                try {
                    return new SystemEvent(input, extensionRegistry);
                } catch (RuntimeException e) {
                    // The parsing constructor wraps protocol errors; unwrap them here.
                    if (e.getCause() instanceof InvalidProtocolBufferException) {
                        throw (InvalidProtocolBufferException) e.getCause();
                    }
                    throw e;
                }
            }
        }

        private static final SystemEvent DEFAULT_INSTANCE = new SystemEvent();
        public static final Parser<SystemEvent> PARSER = new BuilderParserAnonymousInnerClass();

        public static final class bootEvent extends GeneratedMessage implements bootEventOrBuilder {
            private int bitField;
            public static final int TYPE_FIELD_NUMBER = 1;
            private int typeNumber;
            private byte memoizedIsInitialized = -1;
            private int memoizedSerializedSize = -1;

            private UnknownFieldSet unknownFields = UnknownFieldSet.getDefaultInstance();


            private bootEvent(GeneratedMessage.Builder builder) {
                super(builder);
                this.unknownFields = builder.getUnknownFields();
            }

            private bootEvent() {
                this.typeNumber = 0;
            }

            public final UnknownFieldSet getUnknownFields() {
                return this.unknownFields;
            }

            private bootEvent(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
                this();
                UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
                boolean done = false;
                while (!done) {
                    try {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 8:
                                    int rawValue = input.readEnum();
                                    bootType value = bootType.valueOf(rawValue);
                                    if (value == null) {
                                        unknownFields.mergeVarintField(1, rawValue);
                                        break;
                                    } else {
                                        this.bitField |= 1;
                                        this.typeNumber = rawValue;
                                        break;
                                    }
                                default:
                                    if (parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                        break;
                                    }
                                    done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    } catch (Throwable th) {
                        this.unknownFields = unknownFields.build();
                        makeExtensionsImmutable();
                        throw th;
                    }
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return bootEventDescriptor;
            }

            protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return bootEventFieldAccessorTable.ensureFieldAccessorsInitialized(bootEvent.class, Builder.class);
            }

            public boolean hasType() {
                return (this.bitField & 1) == 1;
            }

            public bootType getType() {
                bootType result = bootType.valueOf(this.typeNumber);
                return result == null ? bootType.MAIN : result;
            }

            public final boolean isInitialized() {
                byte isInitialized = this.memoizedIsInitialized;
                if (isInitialized == 1) {
                    return true;
                }
                if (isInitialized == 0) {
                    return false;
                }
                if (hasType()) {
                    this.memoizedIsInitialized = 1;
                    return true;
                }
                this.memoizedIsInitialized = 0;
                return false;
            }

            public void writeTo(CodedOutputStream output) throws IOException {
                if ((this.bitField & 1) == 1) {
                    output.writeEnum(1, this.typeNumber);
                }
                this.unknownFields.writeTo(output);
            }

            public int getSerializedSize() {
                int size = this.memoizedSerializedSize;
                if (size != -1) {
                    return size;
                }
                int size2 = 0;
                if ((this.bitField & 1) == 1) {
                    size2 = 0 + CodedOutputStream.computeEnumSize(1, this.typeNumber);
                }
                int size3 = size2 + this.unknownFields.getSerializedSize();
                this.memoizedSerializedSize = size3;
                return size3;
            }

            public static bootEvent parseFrom(ByteString data) throws InvalidProtocolBufferException {
                return (bootEvent) PARSER.parseFrom(data);
            }

            public static bootEvent parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return (bootEvent) PARSER.parseFrom(data, extensionRegistry);
            }

            public static bootEvent parseFrom(byte[] data) throws InvalidProtocolBufferException {
                return (bootEvent) PARSER.parseFrom(data);
            }

            public static bootEvent parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return (bootEvent) PARSER.parseFrom(data, extensionRegistry);
            }

            public static bootEvent parseFrom(InputStream input) throws IOException {
                return (bootEvent) PARSER.parseFrom(input);
            }

            public static bootEvent parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return (bootEvent) PARSER.parseFrom(input, extensionRegistry);
            }

            public static bootEvent parseDelimitedFrom(InputStream input) throws IOException {
                return (bootEvent) PARSER.parseDelimitedFrom(input);
            }

            public static bootEvent parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return (bootEvent) PARSER.parseDelimitedFrom(input, extensionRegistry);
            }

            public static bootEvent parseFrom(CodedInputStream input) throws IOException {
                return (bootEvent) PARSER.parseFrom(input);
            }

            public static bootEvent parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return (bootEvent) PARSER.parseFrom(input, extensionRegistry);
            }

            public Builder newBuilderForType() {
                return newBuilder();
            }

            public static Builder newBuilder() {
                return DEFAULT_INSTANCE.toBuilder();
            }

            public static Builder newBuilder(bootEvent prototype) {
                return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
            }

            public Builder toBuilder() {
                if (this == DEFAULT_INSTANCE) {
                    return new Builder();
                }
                return new Builder().mergeFrom(this);
            }

            protected Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
                return new Builder(parent);
            }

            public Parser<bootEvent> getParserForType() {
                return PARSER;
            }

            public bootEvent getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            public static bootEvent getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            private static final class BuilderParserAnonymousInnerClass extends AbstractParser<bootEvent> {
                BuilderParserAnonymousInnerClass() {
                }

                public bootEvent parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    try {
                        return new bootEvent(input, extensionRegistry);
                    } catch (RuntimeException e) {
                        if (e.getCause() instanceof InvalidProtocolBufferException) {
                            throw (InvalidProtocolBufferException) e.getCause();
                        }
                        throw e;
                    }
                }
            }

            private static final bootEvent DEFAULT_INSTANCE = new bootEvent();
            public static final Parser<bootEvent> PARSER = new BuilderParserAnonymousInnerClass();

            public static final class Builder extends GeneratedMessage.Builder<Builder> implements bootEventOrBuilder {
                private int bitField;
                private int typeNumber = 0;

                public static final Descriptors.Descriptor getDescriptor() {
                    return bootEventDescriptor;
                }

                protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                    return bootEventFieldAccessorTable.ensureFieldAccessorsInitialized(bootEvent.class, Builder.class);
                }

                private Builder() {
                    maybeForceBuilderInitialization();
                }

                private Builder(GeneratedMessage.BuilderParent parent) {
                    super(parent);
                    maybeForceBuilderInitialization();
                }

                private void maybeForceBuilderInitialization() {
                    if (bootEvent.alwaysUseFieldBuilders) {
                    }
                }

                public Builder clear() {
                    super.clear();
                    this.typeNumber = 0;
                    this.bitField &= -2;
                    return this;
                }

                public Descriptors.Descriptor getDescriptorForType() {
                    return bootEventDescriptor;
                }

                public bootEvent getDefaultInstanceForType() {
                    return bootEvent.getDefaultInstance();
                }

                public bootEvent build() {
                    bootEvent result = buildPartial();
                    if (result.isInitialized()) {
                        return result;
                    }
                    throw newUninitializedMessageException(result);
                }

                public bootEvent buildPartial() {
                    bootEvent result = new bootEvent(this);
                    int from_bitField = this.bitField;
                    int to_bitField = 0;
                    if ((from_bitField & 1) == 1) {
                        to_bitField = 0 | 1;
                    }
                    result.typeNumber = this.typeNumber;
                    result.bitField = to_bitField;
                    onBuilt();
                    return result;
                }

                public Builder mergeFrom(Message other) {
                    if (other instanceof bootEvent) {
                        return mergeFrom((bootEvent) other);
                    }
                    super.mergeFrom(other);
                    return this;
                }

                public Builder mergeFrom(bootEvent other) {
                    if (other == bootEvent.getDefaultInstance()) {
                        return this;
                    }
                    if (other.hasType()) {
                        setType(other.getType());
                    }
                    mergeUnknownFields(other.unknownFields);
                    onChanged();
                    return this;
                }

                public final boolean isInitialized() {
                    return hasType();
                }

                public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                    bootEvent parsedMessage = null;
                    bootEvent parsedMessage2;
                    try {
                        try {
                            parsedMessage2 = bootEvent.PARSER.parsePartialFrom(input, extensionRegistry);
                        } catch (InvalidProtocolBufferException e) {
                            parsedMessage = (bootEvent) e.getUnfinishedMessage();
                            throw e;
                        }
                    } catch (Throwable th) {
                        if (parsedMessage != null) {
                            mergeFrom(parsedMessage);
                        }
                        throw th;
                    }
                    if (parsedMessage2 != null) {
                        mergeFrom(parsedMessage2);
                    }
                    return this;
                }

                public boolean hasType() {
                    return (this.bitField & 1) == 1;
                }

                public bootType getType() {
                    bootType result = bootType.valueOf(this.typeNumber);
                    return result == null ? bootType.MAIN : result;
                }

                public Builder setType(bootType value) {
                    if (value != null) {
                        this.bitField |= 1;
                        this.typeNumber = value.getNumber();
                        onChanged();
                        return this;
                    }
                    throw new NullPointerException();
                }

                public Builder clearType() {
                    this.bitField &= -2;
                    this.typeNumber = 0;
                    onChanged();
                    return this;
                }
            }
        }

        public interface bootEventOrBuilder extends MessageOrBuilder {
            boolean hasType();

            bootType getType();
        }

        public static final class lowBattEvent extends GeneratedMessage implements lowBattEventOrBuilder {
            private int bitField;
            public static final int BATTERY_LEVEL_FIELD_NUMBER = 1;
            private int batteryLevel;
            private byte memoizedIsInitialized = -1;
            private int memoizedSerializedSize = -1;

            private UnknownFieldSet unknownFields = UnknownFieldSet.getDefaultInstance();


            private lowBattEvent(GeneratedMessage.Builder builder) {
                super(builder);
                this.unknownFields = builder.getUnknownFields();
            }

            private lowBattEvent() {
                this.batteryLevel = 0;
            }

            public final UnknownFieldSet getUnknownFields() {
                return this.unknownFields;
            }

            private lowBattEvent(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
                this();
                UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
                boolean done = false;
                while (!done) {
                    try {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 8:
                                    this.bitField |= 1;
                                    this.batteryLevel = input.readUInt32();
                                    break;
                                default:
                                    if (parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                        break;
                                    }
                                    done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    } catch (Throwable th) {
                        this.unknownFields = unknownFields.build();
                        makeExtensionsImmutable();
                        throw th;
                    }
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return lowBattEventDescriptor;
            }

            protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return lowBattEventFieldAccessorTable.ensureFieldAccessorsInitialized(lowBattEvent.class, Builder.class);
            }

            public boolean hasBatteryLevel() {
                return (this.bitField & 1) == 1;
            }

            public int getBatteryLevel() {
                return this.batteryLevel;
            }

            public final boolean isInitialized() {
                byte isInitialized = this.memoizedIsInitialized;
                if (isInitialized == 1) {
                    return true;
                }
                if (isInitialized == 0) {
                    return false;
                }
                if (hasBatteryLevel()) {
                    this.memoizedIsInitialized = 1;
                    return true;
                }
                this.memoizedIsInitialized = 0;
                return false;
            }

            public void writeTo(CodedOutputStream output) throws IOException {
                if ((this.bitField & 1) == 1) {
                    output.writeUInt32(1, this.batteryLevel);
                }
                this.unknownFields.writeTo(output);
            }

            public int getSerializedSize() {
                int size = this.memoizedSerializedSize;
                if (size != -1) {
                    return size;
                }
                int size2 = 0;
                if ((this.bitField & 1) == 1) {
                    size2 = 0 + CodedOutputStream.computeUInt32Size(1, this.batteryLevel);
                }
                int size3 = size2 + this.unknownFields.getSerializedSize();
                this.memoizedSerializedSize = size3;
                return size3;
            }

            public static lowBattEvent parseFrom(ByteString data) throws InvalidProtocolBufferException {
                return (lowBattEvent) PARSER.parseFrom(data);
            }

            public static lowBattEvent parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return (lowBattEvent) PARSER.parseFrom(data, extensionRegistry);
            }

            public static lowBattEvent parseFrom(byte[] data) throws InvalidProtocolBufferException {
                return (lowBattEvent) PARSER.parseFrom(data);
            }

            public static lowBattEvent parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return (lowBattEvent) PARSER.parseFrom(data, extensionRegistry);
            }

            public static lowBattEvent parseFrom(InputStream input) throws IOException {
                return (lowBattEvent) PARSER.parseFrom(input);
            }

            public static lowBattEvent parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return (lowBattEvent) PARSER.parseFrom(input, extensionRegistry);
            }

            public static lowBattEvent parseDelimitedFrom(InputStream input) throws IOException {
                return (lowBattEvent) PARSER.parseDelimitedFrom(input);
            }

            public static lowBattEvent parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return (lowBattEvent) PARSER.parseDelimitedFrom(input, extensionRegistry);
            }

            public static lowBattEvent parseFrom(CodedInputStream input) throws IOException {
                return (lowBattEvent) PARSER.parseFrom(input);
            }

            public static lowBattEvent parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return (lowBattEvent) PARSER.parseFrom(input, extensionRegistry);
            }

            public Builder newBuilderForType() {
                return newBuilder();
            }

            public static Builder newBuilder() {
                return DEFAULT_INSTANCE.toBuilder();
            }

            public static Builder newBuilder(lowBattEvent prototype) {
                return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
            }

            public Builder toBuilder() {
                if (this == DEFAULT_INSTANCE) {
                    return new Builder();
                }
                return new Builder().mergeFrom(this);
            }

            protected Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
                return new Builder(parent);
            }

            public Parser<lowBattEvent> getParserForType() {
                return PARSER;
            }

            public lowBattEvent getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            public static lowBattEvent getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            private static final class BuilderParserAnonymousInnerClass extends AbstractParser<lowBattEvent> {
                BuilderParserAnonymousInnerClass() {
                }

                public lowBattEvent parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    try {
                        return new lowBattEvent(input, extensionRegistry);
                    } catch (RuntimeException e) {
                        if (e.getCause() instanceof InvalidProtocolBufferException) {
                            throw (InvalidProtocolBufferException) e.getCause();
                        }
                        throw e;
                    }
                }
            }

            private static final lowBattEvent DEFAULT_INSTANCE = new lowBattEvent();
            public static final Parser<lowBattEvent> PARSER = new BuilderParserAnonymousInnerClass();

            public static final class Builder extends GeneratedMessage.Builder<Builder> implements lowBattEventOrBuilder {
                private int bitField;
                private int batteryLevel;

                private Builder() {
                    maybeForceBuilderInitialization();
                }

                public static final Descriptors.Descriptor getDescriptor() {
                    return lowBattEvent.getDescriptor();
                }

                protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                    return lowBattEventFieldAccessorTable.ensureFieldAccessorsInitialized(lowBattEvent.class, Builder.class);
                }

                private Builder(GeneratedMessage.BuilderParent parent) {
                    super(parent);
                    maybeForceBuilderInitialization();
                }

                private void maybeForceBuilderInitialization() {
                    if (lowBattEvent.alwaysUseFieldBuilders) {
                    }
                }

                public Builder clear() {
                    super.clear();
                    this.batteryLevel = 0;
                    this.bitField &= -2;
                    return this;
                }

                public Descriptors.Descriptor getDescriptorForType() {
                    return lowBattEvent.getDescriptor();
                }

                public lowBattEvent getDefaultInstanceForType() {
                    return lowBattEvent.getDefaultInstance();
                }

                public lowBattEvent build() {
                    lowBattEvent result = buildPartial();
                    if (result.isInitialized()) {
                        return result;
                    }
                    throw newUninitializedMessageException(result);
                }

                public lowBattEvent buildPartial() {
                    lowBattEvent result = new lowBattEvent(this);
                    int from_bitField = this.bitField;
                    int to_bitField = 0;
                    if ((from_bitField & 1) == 1) {
                        to_bitField = 0 | 1;
                    }
                    result.batteryLevel = this.batteryLevel;
                    result.bitField = to_bitField;
                    onBuilt();
                    return result;
                }

                public Builder mergeFrom(Message other) {
                    if (other instanceof lowBattEvent) {
                        return mergeFrom((lowBattEvent) other);
                    }
                    super.mergeFrom(other);
                    return this;
                }

                public Builder mergeFrom(lowBattEvent other) {
                    if (other == lowBattEvent.getDefaultInstance()) {
                        return this;
                    }
                    if (other.hasBatteryLevel()) {
                        setBatteryLevel(other.getBatteryLevel());
                    }
                    mergeUnknownFields(other.unknownFields);
                    onChanged();
                    return this;
                }

                public final boolean isInitialized() {
                    return hasBatteryLevel();
                }

                public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                    lowBattEvent parsedMessage = null;
                    lowBattEvent parsedMessage2;
                    try {
                        try {
                            parsedMessage2 = lowBattEvent.PARSER.parsePartialFrom(input, extensionRegistry);
                        } catch (InvalidProtocolBufferException e) {
                            parsedMessage = (lowBattEvent) e.getUnfinishedMessage();
                            throw e;
                        }
                    } catch (Throwable th) {
                        if (parsedMessage != null) {
                            mergeFrom(parsedMessage);
                        }
                        throw th;
                    }
                    if (parsedMessage2 != null) {
                        mergeFrom(parsedMessage2);
                    }
                    return this;
                }

                public boolean hasBatteryLevel() {
                    return (this.bitField & 1) == 1;
                }

                public int getBatteryLevel() {
                    return this.batteryLevel;
                }

                public Builder setBatteryLevel(int value) {
                    this.bitField |= 1;
                    this.batteryLevel = value;
                    onChanged();
                    return this;
                }

                public Builder clearBatteryLevel() {
                    this.bitField &= -2;
                    this.batteryLevel = 0;
                    onChanged();
                    return this;
                }
            }
        }

        public interface lowBattEventOrBuilder extends MessageOrBuilder {
            boolean hasBatteryLevel();

            int getBatteryLevel();
        }

        public static final class crashEvent extends GeneratedMessage implements crashEventOrBuilder {
            private int bitField;
            public static final int QUARK_PANIC_FIELD_NUMBER = 1;
            private quarkPanic quarkPanicMessage;
            public static final int ARC_PANIC_FIELD_NUMBER = 2;
            private arcPanic arcPanicMessage;
            private byte memoizedIsInitialized = -1;
            private int memoizedSerializedSize = -1;

            private UnknownFieldSet unknownFields = UnknownFieldSet.getDefaultInstance();


            private crashEvent(GeneratedMessage.Builder builder) {
                super(builder);
                this.unknownFields = builder.getUnknownFields();
            }

            private crashEvent() {
                this.quarkPanicMessage = null;
                this.arcPanicMessage = null;
            }

            public final UnknownFieldSet getUnknownFields() {
                return this.unknownFields;
            }

            private crashEvent(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
                this();
                UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
                boolean done = false;
                while (!done) {
                    try {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 10:
                                    quarkPanic.Builder subBuilder = null;
                                    if ((this.bitField & 1) == 1) {
                                        subBuilder = this.quarkPanicMessage.toBuilder();
                                    }
                                    this.quarkPanicMessage = (quarkPanic) input.readMessage(quarkPanic.PARSER, extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(this.quarkPanicMessage);
                                        this.quarkPanicMessage = subBuilder.buildPartial();
                                    }
                                    this.bitField |= 1;
                                    break;
                                case 18:
                                    arcPanic.Builder subBuilder2 = null;
                                    if ((this.bitField & 2) == 2) {
                                        subBuilder2 = this.arcPanicMessage.toBuilder();
                                    }
                                    this.arcPanicMessage = (arcPanic) input.readMessage(arcPanic.PARSER, extensionRegistry);
                                    if (subBuilder2 != null) {
                                        subBuilder2.mergeFrom(this.arcPanicMessage);
                                        this.arcPanicMessage = subBuilder2.buildPartial();
                                    }
                                    this.bitField |= 2;
                                    break;
                                default:
                                    if (parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                        break;
                                    }
                                    done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    } catch (Throwable th) {
                        this.unknownFields = unknownFields.build();
                        makeExtensionsImmutable();
                        throw th;
                    }
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return crashEventDescriptor;
            }

            protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return crashEventFieldAccessorTable.ensureFieldAccessorsInitialized(crashEvent.class, Builder.class);
            }

            public boolean hasQuarkPanic() {
                return (this.bitField & 1) == 1;
            }

            public quarkPanic getQuarkPanic() {
                return this.quarkPanicMessage == null ? quarkPanic.getDefaultInstance() : this.quarkPanicMessage;
            }

            public quarkPanicOrBuilder getQuarkPanicOrBuilder() {
                return this.quarkPanicMessage == null ? quarkPanic.getDefaultInstance() : this.quarkPanicMessage;
            }

            public boolean hasArcPanic() {
                return (this.bitField & 2) == 2;
            }

            public arcPanic getArcPanic() {
                return this.arcPanicMessage == null ? arcPanic.getDefaultInstance() : this.arcPanicMessage;
            }

            public arcPanicOrBuilder getArcPanicOrBuilder() {
                return this.arcPanicMessage == null ? arcPanic.getDefaultInstance() : this.arcPanicMessage;
            }

            public final boolean isInitialized() {
                byte isInitialized = this.memoizedIsInitialized;
                if (isInitialized == 1) {
                    return true;
                }
                if (isInitialized == 0) {
                    return false;
                }
                if (hasQuarkPanic() && !getQuarkPanic().isInitialized()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                } else if (!hasArcPanic() || getArcPanic().isInitialized()) {
                    this.memoizedIsInitialized = 1;
                    return true;
                } else {
                    this.memoizedIsInitialized = 0;
                    return false;
                }
            }

            public void writeTo(CodedOutputStream output) throws IOException {
                if ((this.bitField & 1) == 1) {
                    output.writeMessage(1, getQuarkPanic());
                }
                if ((this.bitField & 2) == 2) {
                    output.writeMessage(2, getArcPanic());
                }
                this.unknownFields.writeTo(output);
            }

            public int getSerializedSize() {
                int size = this.memoizedSerializedSize;
                if (size != -1) {
                    return size;
                }
                int size2 = 0;
                if ((this.bitField & 1) == 1) {
                    size2 = 0 + CodedOutputStream.computeMessageSize(1, getQuarkPanic());
                }
                if ((this.bitField & 2) == 2) {
                    size2 += CodedOutputStream.computeMessageSize(2, getArcPanic());
                }
                int size3 = size2 + this.unknownFields.getSerializedSize();
                this.memoizedSerializedSize = size3;
                return size3;
            }

            public static crashEvent parseFrom(ByteString data) throws InvalidProtocolBufferException {
                return (crashEvent) PARSER.parseFrom(data);
            }

            public static crashEvent parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return (crashEvent) PARSER.parseFrom(data, extensionRegistry);
            }

            public static crashEvent parseFrom(byte[] data) throws InvalidProtocolBufferException {
                return (crashEvent) PARSER.parseFrom(data);
            }

            public static crashEvent parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return (crashEvent) PARSER.parseFrom(data, extensionRegistry);
            }

            public static crashEvent parseFrom(InputStream input) throws IOException {
                return (crashEvent) PARSER.parseFrom(input);
            }

            public static crashEvent parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return (crashEvent) PARSER.parseFrom(input, extensionRegistry);
            }

            public static crashEvent parseDelimitedFrom(InputStream input) throws IOException {
                return (crashEvent) PARSER.parseDelimitedFrom(input);
            }

            public static crashEvent parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return (crashEvent) PARSER.parseDelimitedFrom(input, extensionRegistry);
            }

            public static crashEvent parseFrom(CodedInputStream input) throws IOException {
                return (crashEvent) PARSER.parseFrom(input);
            }

            public static crashEvent parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return (crashEvent) PARSER.parseFrom(input, extensionRegistry);
            }

            public Builder newBuilderForType() {
                return newBuilder();
            }

            public static Builder newBuilder() {
                return DEFAULT_INSTANCE.toBuilder();
            }

            public static Builder newBuilder(crashEvent prototype) {
                return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
            }

            public Builder toBuilder() {
                if (this == DEFAULT_INSTANCE) {
                    return new Builder();
                }
                return new Builder().mergeFrom(this);
            }

            protected Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
                return new Builder(parent);
            }

            public Parser<crashEvent> getParserForType() {
                return PARSER;
            }

            public crashEvent getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            public static crashEvent getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            private static final class BuilderParserAnonymousInnerClass extends AbstractParser<crashEvent> {
                BuilderParserAnonymousInnerClass() {
                }

                public crashEvent parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    try {
                        return new crashEvent(input, extensionRegistry);
                    } catch (RuntimeException e) {
                        if (e.getCause() instanceof InvalidProtocolBufferException) {
                            throw (InvalidProtocolBufferException) e.getCause();
                        }
                        throw e;
                    }
                }
            }

            private static final crashEvent DEFAULT_INSTANCE = new crashEvent();
            public static final Parser<crashEvent> PARSER = new BuilderParserAnonymousInnerClass();

            public static final class Builder extends GeneratedMessage.Builder<Builder> implements crashEventOrBuilder {
                private int bitField;
                private SingleFieldBuilder<quarkPanic, quarkPanic.Builder, quarkPanicOrBuilder> quarkPanicBuilder;
                private quarkPanic quarkPanicMessage;
                private SingleFieldBuilder<arcPanic, arcPanic.Builder, arcPanicOrBuilder> arcPanicBuilder;
                private arcPanic arcPanicMessage;

                private Builder() {
                    this.quarkPanicMessage = null;
                    this.arcPanicMessage = null;
                    maybeForceBuilderInitialization();
                }

                public static final Descriptors.Descriptor getDescriptor() {
                    return crashEvent.getDescriptor();
                }

                protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                    return crashEventFieldAccessorTable.ensureFieldAccessorsInitialized(crashEvent.class, Builder.class);
                }

                private Builder(GeneratedMessage.BuilderParent parent) {
                    super(parent);
                    this.quarkPanicMessage = null;
                    this.arcPanicMessage = null;
                    maybeForceBuilderInitialization();
                }

                private void maybeForceBuilderInitialization() {
                    if (crashEvent.alwaysUseFieldBuilders) {
                        getQuarkPanicFieldBuilder();
                        getArcPanicFieldBuilder();
                    }
                }

                public Builder clear() {
                    super.clear();
                    if (this.quarkPanicBuilder == null) {
                        this.quarkPanicMessage = null;
                    } else {
                        this.quarkPanicBuilder.clear();
                    }
                    this.bitField &= -2;
                    if (this.arcPanicBuilder == null) {
                        this.arcPanicMessage = null;
                    } else {
                        this.arcPanicBuilder.clear();
                    }
                    this.bitField &= -3;
                    return this;
                }

                public Descriptors.Descriptor getDescriptorForType() {
                    return crashEvent.getDescriptor();
                }

                public crashEvent getDefaultInstanceForType() {
                    return crashEvent.getDefaultInstance();
                }

                public crashEvent build() {
                    crashEvent result = buildPartial();
                    if (result.isInitialized()) {
                        return result;
                    }
                    throw newUninitializedMessageException(result);
                }

                public crashEvent buildPartial() {
                    crashEvent result = new crashEvent(this);
                    int from_bitField = this.bitField;
                    int to_bitField = 0;
                    if ((from_bitField & 1) == 1) {
                        to_bitField = 0 | 1;
                    }
                    if (this.quarkPanicBuilder == null) {
                        result.quarkPanicMessage = this.quarkPanicMessage;
                    } else {
                        result.quarkPanicMessage = this.quarkPanicBuilder.build();
                    }
                    if ((from_bitField & 2) == 2) {
                        to_bitField |= 2;
                    }
                    if (this.arcPanicBuilder == null) {
                        result.arcPanicMessage = this.arcPanicMessage;
                    } else {
                        result.arcPanicMessage = this.arcPanicBuilder.build();
                    }
                    result.bitField = to_bitField;
                    onBuilt();
                    return result;
                }

                public Builder mergeFrom(Message other) {
                    if (other instanceof crashEvent) {
                        return mergeFrom((crashEvent) other);
                    }
                    super.mergeFrom(other);
                    return this;
                }

                public Builder mergeFrom(crashEvent other) {
                    if (other == crashEvent.getDefaultInstance()) {
                        return this;
                    }
                    if (other.hasQuarkPanic()) {
                        mergeQuarkPanic(other.getQuarkPanic());
                    }
                    if (other.hasArcPanic()) {
                        mergeArcPanic(other.getArcPanic());
                    }
                    mergeUnknownFields(other.unknownFields);
                    onChanged();
                    return this;
                }

                public final boolean isInitialized() {
                    if (!hasQuarkPanic() || getQuarkPanic().isInitialized()) {
                        return !hasArcPanic() || getArcPanic().isInitialized();
                    }
                    return false;
                }

                public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                    crashEvent parsedMessage = null;
                    crashEvent parsedMessage2;
                    try {
                        try {
                            parsedMessage2 = crashEvent.PARSER.parsePartialFrom(input, extensionRegistry);
                        } catch (InvalidProtocolBufferException e) {
                            parsedMessage = (crashEvent) e.getUnfinishedMessage();
                            throw e;
                        }
                    } catch (Throwable th) {
                        if (parsedMessage != null) {
                            mergeFrom(parsedMessage);
                        }
                        throw th;
                    }
                    if (parsedMessage2 != null) {
                        mergeFrom(parsedMessage2);
                    }
                    return this;
                }

                public boolean hasQuarkPanic() {
                    return (this.bitField & 1) == 1;
                }

                public quarkPanic getQuarkPanic() {
                    return this.quarkPanicBuilder == null ? this.quarkPanicMessage == null ? quarkPanic.getDefaultInstance() : this.quarkPanicMessage : this.quarkPanicBuilder.getMessage();
                }

                public Builder setQuarkPanic(quarkPanic value) {
                    if (this.quarkPanicBuilder == null) {
                        if (value != null) {
                            this.quarkPanicMessage = value;
                            onChanged();
                        } else {
                            throw new NullPointerException();
                        }
                    } else {
                        this.quarkPanicBuilder.setMessage(value);
                    }
                    this.bitField |= 1;
                    return this;
                }

                public Builder setQuarkPanic(quarkPanic.Builder builderForValue) {
                    if (this.quarkPanicBuilder == null) {
                        this.quarkPanicMessage = builderForValue.build();
                        onChanged();
                    } else {
                        this.quarkPanicBuilder.setMessage(builderForValue.build());
                    }
                    this.bitField |= 1;
                    return this;
                }

                public Builder mergeQuarkPanic(quarkPanic value) {
                    if (this.quarkPanicBuilder == null) {
                        if ((this.bitField & 1) != 1 || this.quarkPanicMessage == null || this.quarkPanicMessage == quarkPanic.getDefaultInstance()) {
                            this.quarkPanicMessage = value;
                        } else {
                            this.quarkPanicMessage = quarkPanic.newBuilder(this.quarkPanicMessage).mergeFrom(value).buildPartial();
                        }
                        onChanged();
                    } else {
                        this.quarkPanicBuilder.mergeFrom(value);
                    }
                    this.bitField |= 1;
                    return this;
                }

                public Builder clearQuarkPanic() {
                    if (this.quarkPanicBuilder == null) {
                        this.quarkPanicMessage = null;
                        onChanged();
                    } else {
                        this.quarkPanicBuilder.clear();
                    }
                    this.bitField &= -2;
                    return this;
                }

                public quarkPanic.Builder getQuarkPanicBuilder() {
                    this.bitField |= 1;
                    onChanged();
                    return getQuarkPanicFieldBuilder().getBuilder();
                }

                public quarkPanicOrBuilder getQuarkPanicOrBuilder() {
                    return this.quarkPanicBuilder != null ? this.quarkPanicBuilder.getMessageOrBuilder() : this.quarkPanicMessage == null ? quarkPanic.getDefaultInstance() : this.quarkPanicMessage;
                }

                private SingleFieldBuilder<quarkPanic, quarkPanic.Builder, quarkPanicOrBuilder> getQuarkPanicFieldBuilder() {
                    if (this.quarkPanicBuilder == null) {
                        this.quarkPanicBuilder = new SingleFieldBuilder<>(getQuarkPanic(), getParentForChildren(), isClean());
                        this.quarkPanicMessage = null;
                    }
                    return this.quarkPanicBuilder;
                }

                public boolean hasArcPanic() {
                    return (this.bitField & 2) == 2;
                }

                public arcPanic getArcPanic() {
                    return this.arcPanicBuilder == null ? this.arcPanicMessage == null ? arcPanic.getDefaultInstance() : this.arcPanicMessage : this.arcPanicBuilder.getMessage();
                }

                public Builder setArcPanic(arcPanic value) {
                    if (this.arcPanicBuilder == null) {
                        if (value != null) {
                            this.arcPanicMessage = value;
                            onChanged();
                        } else {
                            throw new NullPointerException();
                        }
                    } else {
                        this.arcPanicBuilder.setMessage(value);
                    }
                    this.bitField |= 2;
                    return this;
                }

                public Builder setArcPanic(arcPanic.Builder builderForValue) {
                    if (this.arcPanicBuilder == null) {
                        this.arcPanicMessage = builderForValue.build();
                        onChanged();
                    } else {
                        this.arcPanicBuilder.setMessage(builderForValue.build());
                    }
                    this.bitField |= 2;
                    return this;
                }

                public Builder mergeArcPanic(arcPanic value) {
                    if (this.arcPanicBuilder == null) {
                        if ((this.bitField & 2) != 2 || this.arcPanicMessage == null || this.arcPanicMessage == arcPanic.getDefaultInstance()) {
                            this.arcPanicMessage = value;
                        } else {
                            this.arcPanicMessage = arcPanic.newBuilder(this.arcPanicMessage).mergeFrom(value).buildPartial();
                        }
                        onChanged();
                    } else {
                        this.arcPanicBuilder.mergeFrom(value);
                    }
                    this.bitField |= 2;
                    return this;
                }

                public Builder clearArcPanic() {
                    if (this.arcPanicBuilder == null) {
                        this.arcPanicMessage = null;
                        onChanged();
                    } else {
                        this.arcPanicBuilder.clear();
                    }
                    this.bitField &= -3;
                    return this;
                }

                public arcPanic.Builder getArcPanicBuilder() {
                    this.bitField |= 2;
                    onChanged();
                    return getArcPanicFieldBuilder().getBuilder();
                }

                public arcPanicOrBuilder getArcPanicOrBuilder() {
                    return this.arcPanicBuilder != null ? this.arcPanicBuilder.getMessageOrBuilder() : this.arcPanicMessage == null ? arcPanic.getDefaultInstance() : this.arcPanicMessage;
                }

                private SingleFieldBuilder<arcPanic, arcPanic.Builder, arcPanicOrBuilder> getArcPanicFieldBuilder() {
                    if (this.arcPanicBuilder == null) {
                        this.arcPanicBuilder = new SingleFieldBuilder<>(getArcPanic(), getParentForChildren(), isClean());
                        this.arcPanicMessage = null;
                    }
                    return this.arcPanicBuilder;
                }
            }
        }

        public interface crashEventOrBuilder extends MessageOrBuilder {
            boolean hasQuarkPanic();

            quarkPanic getQuarkPanic();

            quarkPanicOrBuilder getQuarkPanicOrBuilder();

            boolean hasArcPanic();

            arcPanic getArcPanic();

            arcPanicOrBuilder getArcPanicOrBuilder();
        }

        public static final class arcPanic extends GeneratedMessage implements arcPanicOrBuilder {
            private int bitField;
            public static final int TIMESTAMP_FIELD_NUMBER = 1;
            private int timestamp;
            public static final int ERET_FIELD_NUMBER = 2;
            private int eret;
            public static final int ECR_FIELD_NUMBER = 3;
            private int ecr;
            public static final int EFA_FIELD_NUMBER = 4;
            private int efa;
            private byte memoizedIsInitialized = -1;
            private int memoizedSerializedSize = -1;

            private UnknownFieldSet unknownFields = UnknownFieldSet.getDefaultInstance();


            private arcPanic(GeneratedMessage.Builder builder) {
                super(builder);
                this.unknownFields = builder.getUnknownFields();
            }

            private arcPanic() {
                this.timestamp = 0;
                this.eret = 0;
                this.ecr = 0;
                this.efa = 0;
            }

            public final UnknownFieldSet getUnknownFields() {
                return this.unknownFields;
            }

            private arcPanic(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
                this();
                UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
                boolean done = false;
                while (!done) {
                    try {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 8:
                                    this.bitField |= 1;
                                    this.timestamp = input.readUInt32();
                                    break;
                                case 16:
                                    this.bitField |= 2;
                                    this.eret = input.readUInt32();
                                    break;
                                case 24:
                                    this.bitField |= 4;
                                    this.ecr = input.readUInt32();
                                    break;
                                case 32:
                                    this.bitField |= 8;
                                    this.efa = input.readUInt32();
                                    break;
                                default:
                                    if (parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                        break;
                                    }
                                    done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    } catch (Throwable th) {
                        this.unknownFields = unknownFields.build();
                        makeExtensionsImmutable();
                        throw th;
                    }
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return arcPanicDescriptor;
            }

            protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return arcPanicFieldAccessorTable.ensureFieldAccessorsInitialized(arcPanic.class, Builder.class);
            }

            public boolean hasTimestamp() {
                return (this.bitField & 1) == 1;
            }

            public int getTimestamp() {
                return this.timestamp;
            }

            public boolean hasEret() {
                return (this.bitField & 2) == 2;
            }

            public int getEret() {
                return this.eret;
            }

            public boolean hasEcr() {
                return (this.bitField & 4) == 4;
            }

            public int getEcr() {
                return this.ecr;
            }

            public boolean hasEfa() {
                return (this.bitField & 8) == 8;
            }

            public int getEfa() {
                return this.efa;
            }

            public final boolean isInitialized() {
                byte isInitialized = this.memoizedIsInitialized;
                boolean missing = true;
                if (isInitialized == 1) {
                    return true;
                }
                if (isInitialized == 0) {
                    return false;
                }
                if (hasTimestamp() && hasEret() && hasEcr() && hasEfa()) {
                    missing = false;
                }
                if (!missing) {
                    this.memoizedIsInitialized = 1;
                    return true;
                }
                this.memoizedIsInitialized = 0;
                return false;
            }

            public void writeTo(CodedOutputStream output) throws IOException {
                if ((this.bitField & 1) == 1) {
                    output.writeUInt32(1, this.timestamp);
                }
                if ((this.bitField & 2) == 2) {
                    output.writeUInt32(2, this.eret);
                }
                if ((this.bitField & 4) == 4) {
                    output.writeUInt32(3, this.ecr);
                }
                if ((this.bitField & 8) == 8) {
                    output.writeUInt32(4, this.efa);
                }
                this.unknownFields.writeTo(output);
            }

            public int getSerializedSize() {
                int size = this.memoizedSerializedSize;
                if (size != -1) {
                    return size;
                }
                int size2 = 0;
                if ((this.bitField & 1) == 1) {
                    size2 = 0 + CodedOutputStream.computeUInt32Size(1, this.timestamp);
                }
                if ((this.bitField & 2) == 2) {
                    size2 += CodedOutputStream.computeUInt32Size(2, this.eret);
                }
                if ((this.bitField & 4) == 4) {
                    size2 += CodedOutputStream.computeUInt32Size(3, this.ecr);
                }
                if ((this.bitField & 8) == 8) {
                    size2 += CodedOutputStream.computeUInt32Size(4, this.efa);
                }
                int size3 = size2 + this.unknownFields.getSerializedSize();
                this.memoizedSerializedSize = size3;
                return size3;
            }

            public static arcPanic parseFrom(ByteString data) throws InvalidProtocolBufferException {
                return (arcPanic) PARSER.parseFrom(data);
            }

            public static arcPanic parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return (arcPanic) PARSER.parseFrom(data, extensionRegistry);
            }

            public static arcPanic parseFrom(byte[] data) throws InvalidProtocolBufferException {
                return (arcPanic) PARSER.parseFrom(data);
            }

            public static arcPanic parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return (arcPanic) PARSER.parseFrom(data, extensionRegistry);
            }

            public static arcPanic parseFrom(InputStream input) throws IOException {
                return (arcPanic) PARSER.parseFrom(input);
            }

            public static arcPanic parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return (arcPanic) PARSER.parseFrom(input, extensionRegistry);
            }

            public static arcPanic parseDelimitedFrom(InputStream input) throws IOException {
                return (arcPanic) PARSER.parseDelimitedFrom(input);
            }

            public static arcPanic parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return (arcPanic) PARSER.parseDelimitedFrom(input, extensionRegistry);
            }

            public static arcPanic parseFrom(CodedInputStream input) throws IOException {
                return (arcPanic) PARSER.parseFrom(input);
            }

            public static arcPanic parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return (arcPanic) PARSER.parseFrom(input, extensionRegistry);
            }

            public Builder newBuilderForType() {
                return newBuilder();
            }

            public static Builder newBuilder() {
                return DEFAULT_INSTANCE.toBuilder();
            }

            public static Builder newBuilder(arcPanic prototype) {
                return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
            }

            public Builder toBuilder() {
                if (this == DEFAULT_INSTANCE) {
                    return new Builder();
                }
                return new Builder().mergeFrom(this);
            }

            protected Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
                return new Builder(parent);
            }

            public Parser<arcPanic> getParserForType() {
                return PARSER;
            }

            public arcPanic getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            public static arcPanic getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            private static final class BuilderParserAnonymousInnerClass extends AbstractParser<arcPanic> {
                BuilderParserAnonymousInnerClass() {
                }

                public arcPanic parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    try {
                        return new arcPanic(input, extensionRegistry);
                    } catch (RuntimeException e) {
                        if (e.getCause() instanceof InvalidProtocolBufferException) {
                            throw (InvalidProtocolBufferException) e.getCause();
                        }
                        throw e;
                    }
                }
            }

            private static final arcPanic DEFAULT_INSTANCE = new arcPanic();
            public static final Parser<arcPanic> PARSER = new BuilderParserAnonymousInnerClass();

            public static final class Builder extends GeneratedMessage.Builder<Builder> implements arcPanicOrBuilder {
                private int bitField;
                private int timestamp;
                private int eret;
                private int ecr;
                private int efa;

                private Builder() {
                    maybeForceBuilderInitialization();
                }

                public static final Descriptors.Descriptor getDescriptor() {
                    return arcPanic.getDescriptor();
                }

                protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                    return arcPanicFieldAccessorTable.ensureFieldAccessorsInitialized(arcPanic.class, Builder.class);
                }

                private Builder(GeneratedMessage.BuilderParent parent) {
                    super(parent);
                    maybeForceBuilderInitialization();
                }

                private void maybeForceBuilderInitialization() {
                    if (arcPanic.alwaysUseFieldBuilders) {
                    }
                }

                public Builder clear() {
                    super.clear();
                    this.timestamp = 0;
                    this.bitField &= -2;
                    this.eret = 0;
                    this.bitField &= -3;
                    this.ecr = 0;
                    this.bitField &= -5;
                    this.efa = 0;
                    this.bitField &= -9;
                    return this;
                }

                public Descriptors.Descriptor getDescriptorForType() {
                    return arcPanic.getDescriptor();
                }

                public arcPanic getDefaultInstanceForType() {
                    return arcPanic.getDefaultInstance();
                }

                public arcPanic build() {
                    arcPanic result = buildPartial();
                    if (result.isInitialized()) {
                        return result;
                    }
                    throw newUninitializedMessageException(result);
                }

                public arcPanic buildPartial() {
                    arcPanic result = new arcPanic(this);
                    int from_bitField = this.bitField;
                    int to_bitField = 0;
                    if ((from_bitField & 1) == 1) {
                        to_bitField = 0 | 1;
                    }
                    result.timestamp = this.timestamp;
                    if ((from_bitField & 2) == 2) {
                        to_bitField |= 2;
                    }
                    result.eret = this.eret;
                    if ((from_bitField & 4) == 4) {
                        to_bitField |= 4;
                    }
                    result.ecr = this.ecr;
                    if ((from_bitField & 8) == 8) {
                        to_bitField |= 8;
                    }
                    result.efa = this.efa;
                    result.bitField = to_bitField;
                    onBuilt();
                    return result;
                }

                public Builder mergeFrom(Message other) {
                    if (other instanceof arcPanic) {
                        return mergeFrom((arcPanic) other);
                    }
                    super.mergeFrom(other);
                    return this;
                }

                public Builder mergeFrom(arcPanic other) {
                    if (other == arcPanic.getDefaultInstance()) {
                        return this;
                    }
                    if (other.hasTimestamp()) {
                        setTimestamp(other.getTimestamp());
                    }
                    if (other.hasEret()) {
                        setEret(other.getEret());
                    }
                    if (other.hasEcr()) {
                        setEcr(other.getEcr());
                    }
                    if (other.hasEfa()) {
                        setEfa(other.getEfa());
                    }
                    mergeUnknownFields(other.unknownFields);
                    onChanged();
                    return this;
                }

                public final boolean isInitialized() {
                    return hasTimestamp() && hasEret() && hasEcr() && hasEfa();
                }

                public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                    arcPanic parsedMessage = null;
                    arcPanic parsedMessage2;
                    try {
                        try {
                            parsedMessage2 = arcPanic.PARSER.parsePartialFrom(input, extensionRegistry);
                        } catch (InvalidProtocolBufferException e) {
                            parsedMessage = (arcPanic) e.getUnfinishedMessage();
                            throw e;
                        }
                    } catch (Throwable th) {
                        if (parsedMessage != null) {
                            mergeFrom(parsedMessage);
                        }
                        throw th;
                    }
                    if (parsedMessage2 != null) {
                        mergeFrom(parsedMessage2);
                    }
                    return this;
                }

                public boolean hasTimestamp() {
                    return (this.bitField & 1) == 1;
                }

                public int getTimestamp() {
                    return this.timestamp;
                }

                public Builder setTimestamp(int value) {
                    this.bitField |= 1;
                    this.timestamp = value;
                    onChanged();
                    return this;
                }

                public Builder clearTimestamp() {
                    this.bitField &= -2;
                    this.timestamp = 0;
                    onChanged();
                    return this;
                }

                public boolean hasEret() {
                    return (this.bitField & 2) == 2;
                }

                public int getEret() {
                    return this.eret;
                }

                public Builder setEret(int value) {
                    this.bitField |= 2;
                    this.eret = value;
                    onChanged();
                    return this;
                }

                public Builder clearEret() {
                    this.bitField &= -3;
                    this.eret = 0;
                    onChanged();
                    return this;
                }

                public boolean hasEcr() {
                    return (this.bitField & 4) == 4;
                }

                public int getEcr() {
                    return this.ecr;
                }

                public Builder setEcr(int value) {
                    this.bitField |= 4;
                    this.ecr = value;
                    onChanged();
                    return this;
                }

                public Builder clearEcr() {
                    this.bitField &= -5;
                    this.ecr = 0;
                    onChanged();
                    return this;
                }

                public boolean hasEfa() {
                    return (this.bitField & 8) == 8;
                }

                public int getEfa() {
                    return this.efa;
                }

                public Builder setEfa(int value) {
                    this.bitField |= 8;
                    this.efa = value;
                    onChanged();
                    return this;
                }

                public Builder clearEfa() {
                    this.bitField &= -9;
                    this.efa = 0;
                    onChanged();
                    return this;
                }
            }
        }

        public interface arcPanicOrBuilder extends MessageOrBuilder {
            boolean hasTimestamp();

            int getTimestamp();

            boolean hasEret();

            int getEret();

            boolean hasEcr();

            int getEcr();

            boolean hasEfa();

            int getEfa();
        }

        public static final class quarkPanic extends GeneratedMessage implements quarkPanicOrBuilder {
            private int bitField;
            public static final int TIMESTAMP_FIELD_NUMBER = 1;
            private int timestamp;
            public static final int EIP_FIELD_NUMBER = 2;
            private int eip;
            public static final int TYPE_FIELD_NUMBER = 3;
            private int type;
            public static final int ERROR_FIELD_NUMBER = 4;
            private int error;
            private byte memoizedIsInitialized = -1;
            private int memoizedSerializedSize = -1;

            private UnknownFieldSet unknownFields = UnknownFieldSet.getDefaultInstance();


            private quarkPanic(GeneratedMessage.Builder builder) {
                super(builder);
                this.unknownFields = builder.getUnknownFields();
            }

            private quarkPanic() {
                this.timestamp = 0;
                this.eip = 0;
                this.type = 0;
                this.error = 0;
            }

            public final UnknownFieldSet getUnknownFields() {
                return this.unknownFields;
            }

            private quarkPanic(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
                this();
                UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
                boolean done = false;
                while (!done) {
                    try {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 8:
                                    this.bitField |= 1;
                                    this.timestamp = input.readUInt32();
                                    break;
                                case 16:
                                    this.bitField |= 2;
                                    this.eip = input.readUInt32();
                                    break;
                                case 24:
                                    this.bitField |= 4;
                                    this.type = input.readUInt32();
                                    break;
                                case 32:
                                    this.bitField |= 8;
                                    this.error = input.readUInt32();
                                    break;
                                default:
                                    if (parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                        break;
                                    }
                                    done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    } catch (Throwable th) {
                        this.unknownFields = unknownFields.build();
                        makeExtensionsImmutable();
                        throw th;
                    }
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return quarkPanicDescriptor;
            }

            protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return quarkPanicFieldAccessorTable.ensureFieldAccessorsInitialized(quarkPanic.class, Builder.class);
            }

            public boolean hasTimestamp() {
                return (this.bitField & 1) == 1;
            }

            public int getTimestamp() {
                return this.timestamp;
            }

            public boolean hasEip() {
                return (this.bitField & 2) == 2;
            }

            public int getEip() {
                return this.eip;
            }

            public boolean hasType() {
                return (this.bitField & 4) == 4;
            }

            public int getType() {
                return this.type;
            }

            public boolean hasError() {
                return (this.bitField & 8) == 8;
            }

            public int getError() {
                return this.error;
            }

            public final boolean isInitialized() {
                byte isInitialized = this.memoizedIsInitialized;
                boolean missing = true;
                if (isInitialized == 1) {
                    return true;
                }
                if (isInitialized == 0) {
                    return false;
                }
                if (hasTimestamp() && hasEip() && hasType() && hasError()) {
                    missing = false;
                }
                if (!missing) {
                    this.memoizedIsInitialized = 1;
                    return true;
                }
                this.memoizedIsInitialized = 0;
                return false;
            }

            public void writeTo(CodedOutputStream output) throws IOException {
                if ((this.bitField & 1) == 1) {
                    output.writeUInt32(1, this.timestamp);
                }
                if ((this.bitField & 2) == 2) {
                    output.writeUInt32(2, this.eip);
                }
                if ((this.bitField & 4) == 4) {
                    output.writeUInt32(3, this.type);
                }
                if ((this.bitField & 8) == 8) {
                    output.writeUInt32(4, this.error);
                }
                this.unknownFields.writeTo(output);
            }

            public int getSerializedSize() {
                int size = this.memoizedSerializedSize;
                if (size != -1) {
                    return size;
                }
                int size2 = 0;
                if ((this.bitField & 1) == 1) {
                    size2 = 0 + CodedOutputStream.computeUInt32Size(1, this.timestamp);
                }
                if ((this.bitField & 2) == 2) {
                    size2 += CodedOutputStream.computeUInt32Size(2, this.eip);
                }
                if ((this.bitField & 4) == 4) {
                    size2 += CodedOutputStream.computeUInt32Size(3, this.type);
                }
                if ((this.bitField & 8) == 8) {
                    size2 += CodedOutputStream.computeUInt32Size(4, this.error);
                }
                int size3 = size2 + this.unknownFields.getSerializedSize();
                this.memoizedSerializedSize = size3;
                return size3;
            }

            public static quarkPanic parseFrom(ByteString data) throws InvalidProtocolBufferException {
                return (quarkPanic) PARSER.parseFrom(data);
            }

            public static quarkPanic parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return (quarkPanic) PARSER.parseFrom(data, extensionRegistry);
            }

            public static quarkPanic parseFrom(byte[] data) throws InvalidProtocolBufferException {
                return (quarkPanic) PARSER.parseFrom(data);
            }

            public static quarkPanic parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return (quarkPanic) PARSER.parseFrom(data, extensionRegistry);
            }

            public static quarkPanic parseFrom(InputStream input) throws IOException {
                return (quarkPanic) PARSER.parseFrom(input);
            }

            public static quarkPanic parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return (quarkPanic) PARSER.parseFrom(input, extensionRegistry);
            }

            public static quarkPanic parseDelimitedFrom(InputStream input) throws IOException {
                return (quarkPanic) PARSER.parseDelimitedFrom(input);
            }

            public static quarkPanic parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return (quarkPanic) PARSER.parseDelimitedFrom(input, extensionRegistry);
            }

            public static quarkPanic parseFrom(CodedInputStream input) throws IOException {
                return (quarkPanic) PARSER.parseFrom(input);
            }

            public static quarkPanic parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return (quarkPanic) PARSER.parseFrom(input, extensionRegistry);
            }

            public Builder newBuilderForType() {
                return newBuilder();
            }

            public static Builder newBuilder() {
                return DEFAULT_INSTANCE.toBuilder();
            }

            public static Builder newBuilder(quarkPanic prototype) {
                return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
            }

            public Builder toBuilder() {
                if (this == DEFAULT_INSTANCE) {
                    return new Builder();
                }
                return new Builder().mergeFrom(this);
            }

            protected Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
                return new Builder(parent);
            }

            public Parser<quarkPanic> getParserForType() {
                return PARSER;
            }

            public quarkPanic getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            public static quarkPanic getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            private static final class BuilderParserAnonymousInnerClass extends AbstractParser<quarkPanic> {
                BuilderParserAnonymousInnerClass() {
                }

                public quarkPanic parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    try {
                        return new quarkPanic(input, extensionRegistry);
                    } catch (RuntimeException e) {
                        if (e.getCause() instanceof InvalidProtocolBufferException) {
                            throw (InvalidProtocolBufferException) e.getCause();
                        }
                        throw e;
                    }
                }
            }

            private static final quarkPanic DEFAULT_INSTANCE = new quarkPanic();
            public static final Parser<quarkPanic> PARSER = new BuilderParserAnonymousInnerClass();

            public static final class Builder extends GeneratedMessage.Builder<Builder> implements quarkPanicOrBuilder {
                private int bitField;
                private int timestamp;
                private int eip;
                private int type;
                private int error;

                private Builder() {
                    maybeForceBuilderInitialization();
                }

                public static final Descriptors.Descriptor getDescriptor() {
                    return quarkPanic.getDescriptor();
                }

                protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                    return quarkPanicFieldAccessorTable.ensureFieldAccessorsInitialized(quarkPanic.class, Builder.class);
                }

                private Builder(GeneratedMessage.BuilderParent parent) {
                    super(parent);
                    maybeForceBuilderInitialization();
                }

                private void maybeForceBuilderInitialization() {
                    if (quarkPanic.alwaysUseFieldBuilders) {
                    }
                }

                public Builder clear() {
                    super.clear();
                    this.timestamp = 0;
                    this.bitField &= -2;
                    this.eip = 0;
                    this.bitField &= -3;
                    this.type = 0;
                    this.bitField &= -5;
                    this.error = 0;
                    this.bitField &= -9;
                    return this;
                }

                public Descriptors.Descriptor getDescriptorForType() {
                    return quarkPanic.getDescriptor();
                }

                public quarkPanic getDefaultInstanceForType() {
                    return quarkPanic.getDefaultInstance();
                }

                public quarkPanic build() {
                    quarkPanic result = buildPartial();
                    if (result.isInitialized()) {
                        return result;
                    }
                    throw newUninitializedMessageException(result);
                }

                public quarkPanic buildPartial() {
                    quarkPanic result = new quarkPanic(this);
                    int from_bitField = this.bitField;
                    int to_bitField = 0;
                    if ((from_bitField & 1) == 1) {
                        to_bitField = 0 | 1;
                    }
                    result.timestamp = this.timestamp;
                    if ((from_bitField & 2) == 2) {
                        to_bitField |= 2;
                    }
                    result.eip = this.eip;
                    if ((from_bitField & 4) == 4) {
                        to_bitField |= 4;
                    }
                    result.type = this.type;
                    if ((from_bitField & 8) == 8) {
                        to_bitField |= 8;
                    }
                    result.error = this.error;
                    result.bitField = to_bitField;
                    onBuilt();
                    return result;
                }

                public Builder mergeFrom(Message other) {
                    if (other instanceof quarkPanic) {
                        return mergeFrom((quarkPanic) other);
                    }
                    super.mergeFrom(other);
                    return this;
                }

                public Builder mergeFrom(quarkPanic other) {
                    if (other == quarkPanic.getDefaultInstance()) {
                        return this;
                    }
                    if (other.hasTimestamp()) {
                        setTimestamp(other.getTimestamp());
                    }
                    if (other.hasEip()) {
                        setEip(other.getEip());
                    }
                    if (other.hasType()) {
                        setType(other.getType());
                    }
                    if (other.hasError()) {
                        setError(other.getError());
                    }
                    mergeUnknownFields(other.unknownFields);
                    onChanged();
                    return this;
                }

                public final boolean isInitialized() {
                    return hasTimestamp() && hasEip() && hasType() && hasError();
                }

                public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                    quarkPanic parsedMessage = null;
                    quarkPanic parsedMessage2;
                    try {
                        try {
                            parsedMessage2 = quarkPanic.PARSER.parsePartialFrom(input, extensionRegistry);
                        } catch (InvalidProtocolBufferException e) {
                            parsedMessage = (quarkPanic) e.getUnfinishedMessage();
                            throw e;
                        }
                    } catch (Throwable th) {
                        if (parsedMessage != null) {
                            mergeFrom(parsedMessage);
                        }
                        throw th;
                    }
                    if (parsedMessage2 != null) {
                        mergeFrom(parsedMessage2);
                    }
                    return this;
                }

                public boolean hasTimestamp() {
                    return (this.bitField & 1) == 1;
                }

                public int getTimestamp() {
                    return this.timestamp;
                }

                public Builder setTimestamp(int value) {
                    this.bitField |= 1;
                    this.timestamp = value;
                    onChanged();
                    return this;
                }

                public Builder clearTimestamp() {
                    this.bitField &= -2;
                    this.timestamp = 0;
                    onChanged();
                    return this;
                }

                public boolean hasEip() {
                    return (this.bitField & 2) == 2;
                }

                public int getEip() {
                    return this.eip;
                }

                public Builder setEip(int value) {
                    this.bitField |= 2;
                    this.eip = value;
                    onChanged();
                    return this;
                }

                public Builder clearEip() {
                    this.bitField &= -3;
                    this.eip = 0;
                    onChanged();
                    return this;
                }

                public boolean hasType() {
                    return (this.bitField & 4) == 4;
                }

                public int getType() {
                    return this.type;
                }

                public Builder setType(int value) {
                    this.bitField |= 4;
                    this.type = value;
                    onChanged();
                    return this;
                }

                public Builder clearType() {
                    this.bitField &= -5;
                    this.type = 0;
                    onChanged();
                    return this;
                }

                public boolean hasError() {
                    return (this.bitField & 8) == 8;
                }

                public int getError() {
                    return this.error;
                }

                public Builder setError(int value) {
                    this.bitField |= 8;
                    this.error = value;
                    onChanged();
                    return this;
                }

                public Builder clearError() {
                    this.bitField &= -9;
                    this.error = 0;
                    onChanged();
                    return this;
                }
            }
        }

        public interface quarkPanicOrBuilder extends MessageOrBuilder {
            boolean hasTimestamp();

            int getTimestamp();

            boolean hasEip();

            int getEip();

            boolean hasType();

            int getType();

            boolean hasError();

            int getError();
        }

        public static final class shutdownEvent extends GeneratedMessage implements shutdownEventOrBuilder {
            private int bitField;
            public static final int SHUTDOWN_TYPE_FIELD_NUMBER = 1;
            private int shutdownTypeNumber;
            private byte memoizedIsInitialized = -1;
            private int memoizedSerializedSize = -1;

            private UnknownFieldSet unknownFields = UnknownFieldSet.getDefaultInstance();


            private shutdownEvent(GeneratedMessage.Builder builder) {
                super(builder);
                this.unknownFields = builder.getUnknownFields();
            }

            private shutdownEvent() {
                this.shutdownTypeNumber = 0;
            }

            public final UnknownFieldSet getUnknownFields() {
                return this.unknownFields;
            }

            private shutdownEvent(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
                this();
                UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
                boolean done = false;
                while (!done) {
                    try {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 8:
                                    int rawValue = input.readEnum();
                                    shutdownType value = shutdownType.valueOf(rawValue);
                                    if (value == null) {
                                        unknownFields.mergeVarintField(1, rawValue);
                                        break;
                                    } else {
                                        this.bitField |= 1;
                                        this.shutdownTypeNumber = rawValue;
                                        break;
                                    }
                                default:
                                    if (parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                        break;
                                    }
                                    done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    } catch (Throwable th) {
                        this.unknownFields = unknownFields.build();
                        makeExtensionsImmutable();
                        throw th;
                    }
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return shutdownEventDescriptor;
            }

            protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return shutdownEventFieldAccessorTable.ensureFieldAccessorsInitialized(shutdownEvent.class, Builder.class);
            }

            public boolean hasShutdownType() {
                return (this.bitField & 1) == 1;
            }

            public shutdownType getShutdownType() {
                shutdownType result = shutdownType.valueOf(this.shutdownTypeNumber);
                return result == null ? shutdownType.USER_SHUTDOWN : result;
            }

            public final boolean isInitialized() {
                byte isInitialized = this.memoizedIsInitialized;
                if (isInitialized == 1) {
                    return true;
                }
                if (isInitialized == 0) {
                    return false;
                }
                if (hasShutdownType()) {
                    this.memoizedIsInitialized = 1;
                    return true;
                }
                this.memoizedIsInitialized = 0;
                return false;
            }

            public void writeTo(CodedOutputStream output) throws IOException {
                if ((this.bitField & 1) == 1) {
                    output.writeEnum(1, this.shutdownTypeNumber);
                }
                this.unknownFields.writeTo(output);
            }

            public int getSerializedSize() {
                int size = this.memoizedSerializedSize;
                if (size != -1) {
                    return size;
                }
                int size2 = 0;
                if ((this.bitField & 1) == 1) {
                    size2 = 0 + CodedOutputStream.computeEnumSize(1, this.shutdownTypeNumber);
                }
                int size3 = size2 + this.unknownFields.getSerializedSize();
                this.memoizedSerializedSize = size3;
                return size3;
            }

            public static shutdownEvent parseFrom(ByteString data) throws InvalidProtocolBufferException {
                return (shutdownEvent) PARSER.parseFrom(data);
            }

            public static shutdownEvent parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return (shutdownEvent) PARSER.parseFrom(data, extensionRegistry);
            }

            public static shutdownEvent parseFrom(byte[] data) throws InvalidProtocolBufferException {
                return (shutdownEvent) PARSER.parseFrom(data);
            }

            public static shutdownEvent parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return (shutdownEvent) PARSER.parseFrom(data, extensionRegistry);
            }

            public static shutdownEvent parseFrom(InputStream input) throws IOException {
                return (shutdownEvent) PARSER.parseFrom(input);
            }

            public static shutdownEvent parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return (shutdownEvent) PARSER.parseFrom(input, extensionRegistry);
            }

            public static shutdownEvent parseDelimitedFrom(InputStream input) throws IOException {
                return (shutdownEvent) PARSER.parseDelimitedFrom(input);
            }

            public static shutdownEvent parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return (shutdownEvent) PARSER.parseDelimitedFrom(input, extensionRegistry);
            }

            public static shutdownEvent parseFrom(CodedInputStream input) throws IOException {
                return (shutdownEvent) PARSER.parseFrom(input);
            }

            public static shutdownEvent parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return (shutdownEvent) PARSER.parseFrom(input, extensionRegistry);
            }

            public Builder newBuilderForType() {
                return newBuilder();
            }

            public static Builder newBuilder() {
                return DEFAULT_INSTANCE.toBuilder();
            }

            public static Builder newBuilder(shutdownEvent prototype) {
                return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
            }

            public Builder toBuilder() {
                if (this == DEFAULT_INSTANCE) {
                    return new Builder();
                }
                return new Builder().mergeFrom(this);
            }

            protected Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
                return new Builder(parent);
            }

            public Parser<shutdownEvent> getParserForType() {
                return PARSER;
            }

            public shutdownEvent getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            public static shutdownEvent getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            private static final class BuilderParserAnonymousInnerClass extends AbstractParser<shutdownEvent> {
                BuilderParserAnonymousInnerClass() {
                }

                public shutdownEvent parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    try {
                        return new shutdownEvent(input, extensionRegistry);
                    } catch (RuntimeException e) {
                        if (e.getCause() instanceof InvalidProtocolBufferException) {
                            throw (InvalidProtocolBufferException) e.getCause();
                        }
                        throw e;
                    }
                }
            }

            private static final shutdownEvent DEFAULT_INSTANCE = new shutdownEvent();
            public static final Parser<shutdownEvent> PARSER = new BuilderParserAnonymousInnerClass();

            public static final class Builder extends GeneratedMessage.Builder<Builder> implements shutdownEventOrBuilder {
                private int bitField;
                private int shutdownTypeNumber = 0;

                private Builder() {
                    maybeForceBuilderInitialization();
                }

                public static final Descriptors.Descriptor getDescriptor() {
                    return shutdownEvent.getDescriptor();
                }

                protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                    return shutdownEventFieldAccessorTable.ensureFieldAccessorsInitialized(shutdownEvent.class, Builder.class);
                }

                private Builder(GeneratedMessage.BuilderParent parent) {
                    super(parent);
                    maybeForceBuilderInitialization();
                }

                private void maybeForceBuilderInitialization() {
                    if (shutdownEvent.alwaysUseFieldBuilders) {
                    }
                }

                public Builder clear() {
                    super.clear();
                    this.shutdownTypeNumber = 0;
                    this.bitField &= -2;
                    return this;
                }

                public Descriptors.Descriptor getDescriptorForType() {
                    return shutdownEvent.getDescriptor();
                }

                public shutdownEvent getDefaultInstanceForType() {
                    return shutdownEvent.getDefaultInstance();
                }

                public shutdownEvent build() {
                    shutdownEvent result = buildPartial();
                    if (result.isInitialized()) {
                        return result;
                    }
                    throw newUninitializedMessageException(result);
                }

                public shutdownEvent buildPartial() {
                    shutdownEvent result = new shutdownEvent(this);
                    int from_bitField = this.bitField;
                    int to_bitField = 0;
                    if ((from_bitField & 1) == 1) {
                        to_bitField = 0 | 1;
                    }
                    result.shutdownTypeNumber = this.shutdownTypeNumber;
                    result.bitField = to_bitField;
                    onBuilt();
                    return result;
                }

                public Builder mergeFrom(Message other) {
                    if (other instanceof shutdownEvent) {
                        return mergeFrom((shutdownEvent) other);
                    }
                    super.mergeFrom(other);
                    return this;
                }

                public Builder mergeFrom(shutdownEvent other) {
                    if (other == shutdownEvent.getDefaultInstance()) {
                        return this;
                    }
                    if (other.hasShutdownType()) {
                        setShutdownType(other.getShutdownType());
                    }
                    mergeUnknownFields(other.unknownFields);
                    onChanged();
                    return this;
                }

                public final boolean isInitialized() {
                    return hasShutdownType();
                }

                public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                    shutdownEvent parsedMessage = null;
                    shutdownEvent parsedMessage2;
                    try {
                        try {
                            parsedMessage2 = shutdownEvent.PARSER.parsePartialFrom(input, extensionRegistry);
                        } catch (InvalidProtocolBufferException e) {
                            parsedMessage = (shutdownEvent) e.getUnfinishedMessage();
                            throw e;
                        }
                    } catch (Throwable th) {
                        if (parsedMessage != null) {
                            mergeFrom(parsedMessage);
                        }
                        throw th;
                    }
                    if (parsedMessage2 != null) {
                        mergeFrom(parsedMessage2);
                    }
                    return this;
                }

                public boolean hasShutdownType() {
                    return (this.bitField & 1) == 1;
                }

                public shutdownType getShutdownType() {
                    shutdownType result = shutdownType.valueOf(this.shutdownTypeNumber);
                    return result == null ? shutdownType.USER_SHUTDOWN : result;
                }

                public Builder setShutdownType(shutdownType value) {
                    if (value != null) {
                        this.bitField |= 1;
                        this.shutdownTypeNumber = value.getNumber();
                        onChanged();
                        return this;
                    }
                    throw new NullPointerException();
                }

                public Builder clearShutdownType() {
                    this.bitField &= -2;
                    this.shutdownTypeNumber = 0;
                    onChanged();
                    return this;
                }
            }
        }

        public interface shutdownEventOrBuilder extends MessageOrBuilder {
            boolean hasShutdownType();

            shutdownType getShutdownType();
        }

        public static final class Builder extends GeneratedMessage.Builder<Builder> implements SystemEventOrBuilder {
            private int bitField;
            private SingleFieldBuilder<bootEvent, bootEvent.Builder, bootEventOrBuilder> bootEventBuilder;
            private bootEvent bootEventMessage;
            private SingleFieldBuilder<lowBattEvent, lowBattEvent.Builder, lowBattEventOrBuilder> lowBattEventBuilder;
            private lowBattEvent lowBattEventMessage;
            private SingleFieldBuilder<crashEvent, crashEvent.Builder, crashEventOrBuilder> crashEventBuilder;
            private crashEvent crashEventMessage;
            private SingleFieldBuilder<shutdownEvent, shutdownEvent.Builder, shutdownEventOrBuilder> shutdownEventBuilder;
            private shutdownEvent shutdownEventMessage;
            private SingleFieldBuilder<IntelCommonProto.DateTime, IntelCommonProto.DateTime.Builder, IntelCommonProto.DateTimeOrBuilder> timestampBuilder;
            private IntelCommonProto.DateTime timestamp;

            private Builder() {
                this.bootEventMessage = null;
                this.lowBattEventMessage = null;
                this.crashEventMessage = null;
                this.shutdownEventMessage = null;
                this.timestamp = null;
                maybeForceBuilderInitialization();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return SystemEvent.getDescriptor();
            }

            protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return systemEventFieldAccessorTable.ensureFieldAccessorsInitialized(SystemEvent.class, Builder.class);
            }

            private Builder(GeneratedMessage.BuilderParent parent) {
                super(parent);
                this.bootEventMessage = null;
                this.lowBattEventMessage = null;
                this.crashEventMessage = null;
                this.shutdownEventMessage = null;
                this.timestamp = null;
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (SystemEvent.alwaysUseFieldBuilders) {
                    getBootEventFieldBuilder();
                    getCrashEventFieldBuilder();
                    getLowBattEventFieldBuilder();
                    getShutdownEventFieldBuilder();
                    getTimestampFieldBuilder();
                }
            }

            public Builder clear() {
                super.clear();
                if (this.bootEventBuilder == null) {
                    this.bootEventMessage = null;
                } else {
                    this.bootEventBuilder.clear();
                }
                this.bitField &= -2;
                if (this.crashEventBuilder == null) {
                    this.crashEventMessage = null;
                } else {
                    this.crashEventBuilder.clear();
                }
                this.bitField &= -3;
                if (this.lowBattEventBuilder == null) {
                    this.lowBattEventMessage = null;
                } else {
                    this.lowBattEventBuilder.clear();
                }
                this.bitField &= -5;
                if (this.shutdownEventBuilder == null) {
                    this.shutdownEventMessage = null;
                } else {
                    this.shutdownEventBuilder.clear();
                }
                this.bitField &= -9;
                if (this.timestampBuilder == null) {
                    this.timestamp = null;
                } else {
                    this.timestampBuilder.clear();
                }
                this.bitField &= -17;
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return SystemEvent.getDescriptor();
            }

            public SystemEvent getDefaultInstanceForType() {
                return SystemEvent.getDefaultInstance();
            }

            public SystemEvent build() {
                SystemEvent result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            public SystemEvent buildPartial() {
                SystemEvent result = new SystemEvent(this);
                int i = this.bitField;
                int to_bitField = 0;
                if ((i & 1) == 1) {
                    to_bitField = 0 | 1;
                }
                if (this.bootEventBuilder == null) {
                    result.bootEventMessage = this.bootEventMessage;
                } else {
                    result.bootEventMessage = this.bootEventBuilder.build();
                }
                if ((i & 2) == 2) {
                    to_bitField |= 2;
                }
                if (this.crashEventBuilder == null) {
                    result.crashEventMessage = this.crashEventMessage;
                } else {
                    result.crashEventMessage = this.crashEventBuilder.build();
                }
                if ((i & 4) == 4) {
                    to_bitField |= 4;
                }
                if (this.lowBattEventBuilder == null) {
                    result.lowBattEventMessage = this.lowBattEventMessage;
                } else {
                    result.lowBattEventMessage = this.lowBattEventBuilder.build();
                }
                if ((i & 8) == 8) {
                    to_bitField |= 8;
                }
                if (this.shutdownEventBuilder == null) {
                    result.shutdownEventMessage = this.shutdownEventMessage;
                } else {
                    result.shutdownEventMessage = this.shutdownEventBuilder.build();
                }
                if ((i & 16) == 16) {
                    to_bitField |= 16;
                }
                if (this.timestampBuilder == null) {
                    result.timestamp = this.timestamp;
                } else {
                    result.timestamp = this.timestampBuilder.build();
                }
                result.bitField = to_bitField;
                onBuilt();
                return result;
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof SystemEvent) {
                    return mergeFrom((SystemEvent) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(SystemEvent other) {
                if (other == SystemEvent.getDefaultInstance()) {
                    return this;
                }
                if (other.hasBootEvent()) {
                    mergeBootEvent(other.getBootEvent());
                }
                if (other.hasCrashEvent()) {
                    mergeCrashEvent(other.getCrashEvent());
                }
                if (other.hasLowBattEvent()) {
                    mergeLowBattEvent(other.getLowBattEvent());
                }
                if (other.hasShutdownEvent()) {
                    mergeShutdownEvent(other.getShutdownEvent());
                }
                if (other.hasTimestamp()) {
                    mergeTimestamp(other.getTimestamp());
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                if (hasBootEvent() && !getBootEvent().isInitialized()) {
                    return false;
                }
                if (hasCrashEvent() && !getCrashEvent().isInitialized()) {
                    return false;
                }
                if (hasLowBattEvent() && !getLowBattEvent().isInitialized()) {
                    return false;
                }
                return !hasShutdownEvent() || getShutdownEvent().isInitialized();
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                SystemEvent parsedMessage = null;
                SystemEvent parsedMessage2;
                try {
                    try {
                        parsedMessage2 = SystemEvent.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (SystemEvent) e.getUnfinishedMessage();
                        throw e;
                    }
                } catch (Throwable th) {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                    throw th;
                }
                if (parsedMessage2 != null) {
                    mergeFrom(parsedMessage2);
                }
                return this;
            }

            public boolean hasBootEvent() {
                return (this.bitField & 1) == 1;
            }

            public bootEvent getBootEvent() {
                return this.bootEventBuilder == null ? this.bootEventMessage == null ? bootEvent.getDefaultInstance() : this.bootEventMessage : this.bootEventBuilder.getMessage();
            }

            public Builder setBootEvent(bootEvent value) {
                if (this.bootEventBuilder == null) {
                    if (value != null) {
                        this.bootEventMessage = value;
                        onChanged();
                    } else {
                        throw new NullPointerException();
                    }
                } else {
                    this.bootEventBuilder.setMessage(value);
                }
                this.bitField |= 1;
                return this;
            }

            public Builder setBootEvent(bootEvent.Builder builderForValue) {
                if (this.bootEventBuilder == null) {
                    this.bootEventMessage = builderForValue.build();
                    onChanged();
                } else {
                    this.bootEventBuilder.setMessage(builderForValue.build());
                }
                this.bitField |= 1;
                return this;
            }

            public Builder mergeBootEvent(bootEvent value) {
                if (this.bootEventBuilder == null) {
                    if ((this.bitField & 1) != 1 || this.bootEventMessage == null || this.bootEventMessage == bootEvent.getDefaultInstance()) {
                        this.bootEventMessage = value;
                    } else {
                        this.bootEventMessage = bootEvent.newBuilder(this.bootEventMessage).mergeFrom(value).buildPartial();
                    }
                    onChanged();
                } else {
                    this.bootEventBuilder.mergeFrom(value);
                }
                this.bitField |= 1;
                return this;
            }

            public Builder clearBootEvent() {
                if (this.bootEventBuilder == null) {
                    this.bootEventMessage = null;
                    onChanged();
                } else {
                    this.bootEventBuilder.clear();
                }
                this.bitField &= -2;
                return this;
            }

            public bootEvent.Builder getBootEventBuilder() {
                this.bitField |= 1;
                onChanged();
                return getBootEventFieldBuilder().getBuilder();
            }

            public bootEventOrBuilder getBootEventOrBuilder() {
                return this.bootEventBuilder != null ? this.bootEventBuilder.getMessageOrBuilder() : this.bootEventMessage == null ? bootEvent.getDefaultInstance() : this.bootEventMessage;
            }

            private SingleFieldBuilder<bootEvent, bootEvent.Builder, bootEventOrBuilder> getBootEventFieldBuilder() {
                if (this.bootEventBuilder == null) {
                    this.bootEventBuilder = new SingleFieldBuilder<>(getBootEvent(), getParentForChildren(), isClean());
                    this.bootEventMessage = null;
                }
                return this.bootEventBuilder;
            }

            public boolean hasCrashEvent() {
                return (this.bitField & 2) == 2;
            }

            public crashEvent getCrashEvent() {
                return this.crashEventBuilder == null ? this.crashEventMessage == null ? crashEvent.getDefaultInstance() : this.crashEventMessage : this.crashEventBuilder.getMessage();
            }

            public Builder setCrashEvent(crashEvent value) {
                if (this.crashEventBuilder == null) {
                    if (value != null) {
                        this.crashEventMessage = value;
                        onChanged();
                    } else {
                        throw new NullPointerException();
                    }
                } else {
                    this.crashEventBuilder.setMessage(value);
                }
                this.bitField |= 2;
                return this;
            }

            public Builder setCrashEvent(crashEvent.Builder builderForValue) {
                if (this.crashEventBuilder == null) {
                    this.crashEventMessage = builderForValue.build();
                    onChanged();
                } else {
                    this.crashEventBuilder.setMessage(builderForValue.build());
                }
                this.bitField |= 2;
                return this;
            }

            public Builder mergeCrashEvent(crashEvent value) {
                if (this.crashEventBuilder == null) {
                    if ((this.bitField & 2) != 2 || this.crashEventMessage == null || this.crashEventMessage == crashEvent.getDefaultInstance()) {
                        this.crashEventMessage = value;
                    } else {
                        this.crashEventMessage = crashEvent.newBuilder(this.crashEventMessage).mergeFrom(value).buildPartial();
                    }
                    onChanged();
                } else {
                    this.crashEventBuilder.mergeFrom(value);
                }
                this.bitField |= 2;
                return this;
            }

            public Builder clearCrashEvent() {
                if (this.crashEventBuilder == null) {
                    this.crashEventMessage = null;
                    onChanged();
                } else {
                    this.crashEventBuilder.clear();
                }
                this.bitField &= -3;
                return this;
            }

            public crashEvent.Builder getCrashEventBuilder() {
                this.bitField |= 2;
                onChanged();
                return getCrashEventFieldBuilder().getBuilder();
            }

            public crashEventOrBuilder getCrashEventOrBuilder() {
                return this.crashEventBuilder != null ? this.crashEventBuilder.getMessageOrBuilder() : this.crashEventMessage == null ? crashEvent.getDefaultInstance() : this.crashEventMessage;
            }

            private SingleFieldBuilder<crashEvent, crashEvent.Builder, crashEventOrBuilder> getCrashEventFieldBuilder() {
                if (this.crashEventBuilder == null) {
                    this.crashEventBuilder = new SingleFieldBuilder<>(getCrashEvent(), getParentForChildren(), isClean());
                    this.crashEventMessage = null;
                }
                return this.crashEventBuilder;
            }

            public boolean hasLowBattEvent() {
                return (this.bitField & 4) == 4;
            }

            public lowBattEvent getLowBattEvent() {
                return this.lowBattEventBuilder == null ? this.lowBattEventMessage == null ? lowBattEvent.getDefaultInstance() : this.lowBattEventMessage : this.lowBattEventBuilder.getMessage();
            }

            public Builder setLowBattEvent(lowBattEvent value) {
                if (this.lowBattEventBuilder == null) {
                    if (value != null) {
                        this.lowBattEventMessage = value;
                        onChanged();
                    } else {
                        throw new NullPointerException();
                    }
                } else {
                    this.lowBattEventBuilder.setMessage(value);
                }
                this.bitField |= 4;
                return this;
            }

            public Builder setLowBattEvent(lowBattEvent.Builder builderForValue) {
                if (this.lowBattEventBuilder == null) {
                    this.lowBattEventMessage = builderForValue.build();
                    onChanged();
                } else {
                    this.lowBattEventBuilder.setMessage(builderForValue.build());
                }
                this.bitField |= 4;
                return this;
            }

            public Builder mergeLowBattEvent(lowBattEvent value) {
                if (this.lowBattEventBuilder == null) {
                    if ((this.bitField & 4) != 4 || this.lowBattEventMessage == null || this.lowBattEventMessage == lowBattEvent.getDefaultInstance()) {
                        this.lowBattEventMessage = value;
                    } else {
                        this.lowBattEventMessage = lowBattEvent.newBuilder(this.lowBattEventMessage).mergeFrom(value).buildPartial();
                    }
                    onChanged();
                } else {
                    this.lowBattEventBuilder.mergeFrom(value);
                }
                this.bitField |= 4;
                return this;
            }

            public Builder clearLowBattEvent() {
                if (this.lowBattEventBuilder == null) {
                    this.lowBattEventMessage = null;
                    onChanged();
                } else {
                    this.lowBattEventBuilder.clear();
                }
                this.bitField &= -5;
                return this;
            }

            public lowBattEvent.Builder getLowBattEventBuilder() {
                this.bitField |= 4;
                onChanged();
                return getLowBattEventFieldBuilder().getBuilder();
            }

            public lowBattEventOrBuilder getLowBattEventOrBuilder() {
                return this.lowBattEventBuilder != null ? this.lowBattEventBuilder.getMessageOrBuilder() : this.lowBattEventMessage == null ? lowBattEvent.getDefaultInstance() : this.lowBattEventMessage;
            }

            private SingleFieldBuilder<lowBattEvent, lowBattEvent.Builder, lowBattEventOrBuilder> getLowBattEventFieldBuilder() {
                if (this.lowBattEventBuilder == null) {
                    this.lowBattEventBuilder = new SingleFieldBuilder<>(getLowBattEvent(), getParentForChildren(), isClean());
                    this.lowBattEventMessage = null;
                }
                return this.lowBattEventBuilder;
            }

            public boolean hasShutdownEvent() {
                return (this.bitField & 8) == 8;
            }

            public shutdownEvent getShutdownEvent() {
                return this.shutdownEventBuilder == null ? this.shutdownEventMessage == null ? shutdownEvent.getDefaultInstance() : this.shutdownEventMessage : this.shutdownEventBuilder.getMessage();
            }

            public Builder setShutdownEvent(shutdownEvent value) {
                if (this.shutdownEventBuilder == null) {
                    if (value != null) {
                        this.shutdownEventMessage = value;
                        onChanged();
                    } else {
                        throw new NullPointerException();
                    }
                } else {
                    this.shutdownEventBuilder.setMessage(value);
                }
                this.bitField |= 8;
                return this;
            }

            public Builder setShutdownEvent(shutdownEvent.Builder builderForValue) {
                if (this.shutdownEventBuilder == null) {
                    this.shutdownEventMessage = builderForValue.build();
                    onChanged();
                } else {
                    this.shutdownEventBuilder.setMessage(builderForValue.build());
                }
                this.bitField |= 8;
                return this;
            }

            public Builder mergeShutdownEvent(shutdownEvent value) {
                if (this.shutdownEventBuilder == null) {
                    if ((this.bitField & 8) != 8 || this.shutdownEventMessage == null || this.shutdownEventMessage == shutdownEvent.getDefaultInstance()) {
                        this.shutdownEventMessage = value;
                    } else {
                        this.shutdownEventMessage = shutdownEvent.newBuilder(this.shutdownEventMessage).mergeFrom(value).buildPartial();
                    }
                    onChanged();
                } else {
                    this.shutdownEventBuilder.mergeFrom(value);
                }
                this.bitField |= 8;
                return this;
            }

            public Builder clearShutdownEvent() {
                if (this.shutdownEventBuilder == null) {
                    this.shutdownEventMessage = null;
                    onChanged();
                } else {
                    this.shutdownEventBuilder.clear();
                }
                this.bitField &= -9;
                return this;
            }

            public shutdownEvent.Builder getShutdownEventBuilder() {
                this.bitField |= 8;
                onChanged();
                return getShutdownEventFieldBuilder().getBuilder();
            }

            public shutdownEventOrBuilder getShutdownEventOrBuilder() {
                return this.shutdownEventBuilder != null ? this.shutdownEventBuilder.getMessageOrBuilder() : this.shutdownEventMessage == null ? shutdownEvent.getDefaultInstance() : this.shutdownEventMessage;
            }

            private SingleFieldBuilder<shutdownEvent, shutdownEvent.Builder, shutdownEventOrBuilder> getShutdownEventFieldBuilder() {
                if (this.shutdownEventBuilder == null) {
                    this.shutdownEventBuilder = new SingleFieldBuilder<>(getShutdownEvent(), getParentForChildren(), isClean());
                    this.shutdownEventMessage = null;
                }
                return this.shutdownEventBuilder;
            }

            public boolean hasTimestamp() {
                return (this.bitField & 16) == 16;
            }

            public IntelCommonProto.DateTime getTimestamp() {
                return this.timestampBuilder == null ? this.timestamp == null ? IntelCommonProto.DateTime.getDefaultInstance() : this.timestamp : this.timestampBuilder.getMessage();
            }

            public Builder setTimestamp(IntelCommonProto.DateTime value) {
                if (this.timestampBuilder == null) {
                    if (value != null) {
                        this.timestamp = value;
                        onChanged();
                    } else {
                        throw new NullPointerException();
                    }
                } else {
                    this.timestampBuilder.setMessage(value);
                }
                this.bitField |= 16;
                return this;
            }

            public Builder setTimestamp(IntelCommonProto.DateTime.Builder builderForValue) {
                if (this.timestampBuilder == null) {
                    this.timestamp = builderForValue.build();
                    onChanged();
                } else {
                    this.timestampBuilder.setMessage(builderForValue.build());
                }
                this.bitField |= 16;
                return this;
            }

            public Builder mergeTimestamp(IntelCommonProto.DateTime value) {
                if (this.timestampBuilder == null) {
                    if ((this.bitField & 16) != 16 || this.timestamp == null || this.timestamp == IntelCommonProto.DateTime.getDefaultInstance()) {
                        this.timestamp = value;
                    } else {
                        this.timestamp = IntelCommonProto.DateTime.newBuilder(this.timestamp).mergeFrom(value).buildPartial();
                    }
                    onChanged();
                } else {
                    this.timestampBuilder.mergeFrom(value);
                }
                this.bitField |= 16;
                return this;
            }

            public Builder clearTimestamp() {
                if (this.timestampBuilder == null) {
                    this.timestamp = null;
                    onChanged();
                } else {
                    this.timestampBuilder.clear();
                }
                this.bitField &= -17;
                return this;
            }

            public IntelCommonProto.DateTime.Builder getTimestampBuilder() {
                this.bitField |= 16;
                onChanged();
                return getTimestampFieldBuilder().getBuilder();
            }

            public IntelCommonProto.DateTimeOrBuilder getTimestampOrBuilder() {
                return this.timestampBuilder != null ? (IntelCommonProto.DateTimeOrBuilder) this.timestampBuilder.getMessageOrBuilder() : this.timestamp == null ? IntelCommonProto.DateTime.getDefaultInstance() : this.timestamp;
            }

            private SingleFieldBuilder<IntelCommonProto.DateTime, IntelCommonProto.DateTime.Builder, IntelCommonProto.DateTimeOrBuilder> getTimestampFieldBuilder() {
                if (this.timestampBuilder == null) {
                    this.timestampBuilder = new SingleFieldBuilder<>(getTimestamp(), getParentForChildren(), isClean());
                    this.timestamp = null;
                }
                return this.timestampBuilder;
            }
        }

        public enum bootType implements ProtocolMessageEnum {
            MAIN(0, 0),
            OTA(1, 1),
            FACTORY_RESET(2, 2);

            public static final int MAIN_VALUE = 0;
            public static final int OTA_VALUE = 1;
            public static final int FACTORY_RESET_VALUE = 2;
            private final int index;
            private final int number;

            public final int getNumber() {
                return this.number;
            }

            public static bootType valueOf(int value) {
                switch (value) {
                    case 0:
                        return MAIN;
                    case 1:
                        return OTA;
                    case 2:
                        return FACTORY_RESET;
                    default:
                        return null;
                }
            }

            public static Internal.EnumLiteMap<bootType> internalGetValueMap() {
                return internalValueMap;
            }

            private static final class ValueMap implements Internal.EnumLiteMap<bootType> {
                ValueMap() {
                }

                public bootType findValueByNumber(int number) {
                    return bootType.valueOf(number);
                }
            }

            private static final Internal.EnumLiteMap<bootType> internalValueMap = new ValueMap();
            private static final bootType[] VALUES = values();

            public final Descriptors.EnumValueDescriptor getValueDescriptor() {
                return getDescriptor().getValues().get(this.index);
            }

            public final Descriptors.EnumDescriptor getDescriptorForType() {
                return getDescriptor();
            }

            public static final Descriptors.EnumDescriptor getDescriptor() {
                return SystemEvent.getDescriptor().getEnumTypes().get(0);
            }

            public static bootType valueOf(Descriptors.EnumValueDescriptor desc) {
                if (desc.getType() == getDescriptor()) {
                    return VALUES[desc.getIndex()];
                }
                throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            }

            bootType(int index, int value) {
                this.index = index;
                this.number = value;
            }
        }

        public enum shutdownType implements ProtocolMessageEnum {
            USER_SHUTDOWN(0, 0),
            CRITICAL_BATTERY_SHUTDOWN(1, 1);

            public static final int USER_SHUTDOWN_VALUE = 0;
            public static final int CRITICAL_BATTERY_SHUTDOWN_VALUE = 1;
            private final int index;
            private final int number;

            public final int getNumber() {
                return this.number;
            }

            public static shutdownType valueOf(int value) {
                switch (value) {
                    case 0:
                        return USER_SHUTDOWN;
                    case 1:
                        return CRITICAL_BATTERY_SHUTDOWN;
                    default:
                        return null;
                }
            }

            public static Internal.EnumLiteMap<shutdownType> internalGetValueMap() {
                return internalValueMap;
            }

            private static final class ValueMap implements Internal.EnumLiteMap<shutdownType> {
                ValueMap() {
                }

                public shutdownType findValueByNumber(int number) {
                    return shutdownType.valueOf(number);
                }
            }

            private static final Internal.EnumLiteMap<shutdownType> internalValueMap = new ValueMap();
            private static final shutdownType[] VALUES = values();

            public final Descriptors.EnumValueDescriptor getValueDescriptor() {
                return getDescriptor().getValues().get(this.index);
            }

            public final Descriptors.EnumDescriptor getDescriptorForType() {
                return getDescriptor();
            }

            public static final Descriptors.EnumDescriptor getDescriptor() {
                return SystemEvent.getDescriptor().getEnumTypes().get(1);
            }

            public static shutdownType valueOf(Descriptors.EnumValueDescriptor desc) {
                if (desc.getType() == getDescriptor()) {
                    return VALUES[desc.getIndex()];
                }
                throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            }

            shutdownType(int index, int value) {
                this.index = index;
                this.number = value;
            }
        }
    }

    private static Descriptors.FileDescriptor fileDescriptor;
    private static Descriptors.Descriptor systemEventDescriptor;
    private static GeneratedMessage.FieldAccessorTable systemEventFieldAccessorTable;
    private static Descriptors.Descriptor bootEventDescriptor;
    private static GeneratedMessage.FieldAccessorTable bootEventFieldAccessorTable;
    private static Descriptors.Descriptor lowBattEventDescriptor;
    private static GeneratedMessage.FieldAccessorTable lowBattEventFieldAccessorTable;
    private static Descriptors.Descriptor crashEventDescriptor;
    private static GeneratedMessage.FieldAccessorTable crashEventFieldAccessorTable;
    private static Descriptors.Descriptor quarkPanicDescriptor;
    private static GeneratedMessage.FieldAccessorTable quarkPanicFieldAccessorTable;
    private static Descriptors.Descriptor arcPanicDescriptor;
    private static GeneratedMessage.FieldAccessorTable arcPanicFieldAccessorTable;
    private static Descriptors.Descriptor shutdownEventDescriptor;
    private static GeneratedMessage.FieldAccessorTable shutdownEventFieldAccessorTable;

    public static Descriptors.FileDescriptor getDescriptor() {
        return fileDescriptor;
    }

    static {
        // Serialized file descriptor of IntelSystemEvents.proto
        String[] descriptorData = {"\n\u0017IntelSystemEvents.proto\u0012\u0005intel\u001a\u0011IntelCommon.proto\"\u00aa\u0006\n\u000bSystemEvent\u00120\n\nboot_event\u0018\u0001 \u0001(\u000b2\u001c.intel.SystemEvent.bootEvent\u00122\n\u000bcrash_event\u0018\u0003 \u0001(\u000b2\u001d.intel.SystemEvent.crashEvent\u00127\n\u000elow_batt_event\u0018\u0002 \u0001(\u000b2\u001f.intel.SystemEvent.lowBattEvent\u00128\n\u000eshutdown_event\u0018\u0004 \u0001(\u000b2 .intel.SystemEvent.shutdownEvent\u0012\"\n\ttimestamp\u0018\u0005 \u0001(\u000b2\u000f.intel.DateTime\u001a6\n\tbootEvent\u0012)\n\u0004type\u0018\u0001 \u0002(\u000e2\u001b.intel.SystemEvent.bootType\u001a%\n\flowBattEvent\u0012\u0015\n\rbatt",
                "ery_level\u0018\u0001 \u0002(\r\u001ap\n\ncrashEvent\u00122\n\u000bquark_panic\u0018\u0001 \u0001(\u000b2\u001d.intel.SystemEvent.quarkPanic\u0012.\n\tarc_panic\u0018\u0002 \u0001(\u000b2\u001b.intel.SystemEvent.arcPanic\u001aI\n\nquarkPanic\u0012\u0011\n\ttimestamp\u0018\u0001 \u0002(\r\u0012\u000b\n\u0003eip\u0018\u0002 \u0002(\r\u0012\f\n\u0004type\u0018\u0003 \u0002(\r\u0012\r\n\u0005error\u0018\u0004 \u0002(\r\u001aE\n\barcPanic\u0012\u0011\n\ttimestamp\u0018\u0001 \u0002(\r\u0012\f\n\u0004eret\u0018\u0002 \u0002(\r\u0012\u000b\n\u0003ecr\u0018\u0003 \u0002(\r\u0012\u000b\n\u0003efa\u0018\u0004 \u0002(\r\u001aG\n\rshutdownEvent\u00126\n\rshutdown_type\u0018\u0001 \u0002(\u000e2\u001f.intel.SystemEvent.shutdownType\"0\n\bbootType\u0012\b\n\u0004MAIN\u0010\0\u0012\u0007\n\u0003OTA\u0010\u0001\u0012\u0011\n\rFACTORY_RESET\u0010\u0002\"@",
                "\n\fshutdownType\u0012\u0011\n\rUSER_SHUTDOWN\u0010\0\u0012\u001d\n\u0019CRITICAL_BATTERY_SHUTDOWN\u0010\u0001B0\n\u0017com.intel.messages.coreB\u0015IntelSystemEventProto"};
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                IntelSystemEventProto.fileDescriptor = root;
                return null;
            }
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[]{IntelCommonProto.getDescriptor()}, assigner);
        systemEventDescriptor = getDescriptor().getMessageTypes().get(0);
        systemEventFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(systemEventDescriptor, new String[]{"BootEvent", "CrashEvent", "LowBattEvent", "ShutdownEvent", "Timestamp"});
        bootEventDescriptor = systemEventDescriptor.getNestedTypes().get(0);
        bootEventFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(bootEventDescriptor, new String[]{"Type"});
        lowBattEventDescriptor = systemEventDescriptor.getNestedTypes().get(1);
        lowBattEventFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(lowBattEventDescriptor, new String[]{"BatteryLevel"});
        crashEventDescriptor = systemEventDescriptor.getNestedTypes().get(2);
        crashEventFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(crashEventDescriptor, new String[]{"QuarkPanic", "ArcPanic"});
        quarkPanicDescriptor = systemEventDescriptor.getNestedTypes().get(3);
        quarkPanicFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(quarkPanicDescriptor, new String[]{"Timestamp", "Eip", "Type", "Error"});
        arcPanicDescriptor = systemEventDescriptor.getNestedTypes().get(4);
        arcPanicFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(arcPanicDescriptor, new String[]{"Timestamp", "Eret", "Ecr", "Efa"});
        shutdownEventDescriptor = systemEventDescriptor.getNestedTypes().get(5);
        shutdownEventFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(shutdownEventDescriptor, new String[]{"ShutdownType"});
        IntelCommonProto.getDescriptor();
    }
}
