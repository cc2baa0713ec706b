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

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

public final class IntelUserEventProto {
  private IntelUserEventProto() {}
  public static void registerAllExtensions(
      ExtensionRegistry registry) {
  }
  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static Descriptors.FileDescriptor
      descriptor;
  private static final Descriptors.Descriptor
    internal_static_intel_UserEvent_descriptor;
  private static
    GeneratedMessage.FieldAccessorTable
      internal_static_intel_UserEvent_fieldAccessorTable;
  private static final Descriptors.Descriptor
    internal_static_intel_UserEvent_tappingEvent_descriptor;
  private static
    GeneratedMessage.FieldAccessorTable
      internal_static_intel_UserEvent_tappingEvent_fieldAccessorTable;
  private static final Descriptors.Descriptor
    internal_static_intel_UserEvent_buttonEvent_descriptor;
  private static
    GeneratedMessage.FieldAccessorTable
      internal_static_intel_UserEvent_buttonEvent_fieldAccessorTable;

  public interface UserEventOrBuilder extends MessageOrBuilder {
    UserEvent.buttonEvent getButtonEvent();

    UserEvent.buttonEventOrBuilder getButtonEventOrBuilder();

    UserEvent.tappingEvent getTappingEvent();

    UserEvent.tappingEventOrBuilder getTappingEventOrBuilder();

    boolean hasButtonEvent();

    boolean hasTappingEvent();
  }

  public static final class UserEvent extends
      GeneratedMessage implements UserEventOrBuilder {
    // Use UserEvent.newBuilder() to construct.
    private UserEvent(GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private UserEvent(boolean noInit) {
      this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private static final UserEvent defaultInstance;
    public static UserEvent getDefaultInstance() {
      return defaultInstance;
    }

    @Override
    public UserEvent getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }

    private UserEvent(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      initFields();
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 10: {
              tappingEvent.Builder subBuilder = null;
              if ((bitField0_ & 1) == 1) {
                subBuilder = tappingEvent_.toBuilder();
              }
              tappingEvent_ = input.readMessage(tappingEvent.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(tappingEvent_);
                tappingEvent_ = subBuilder.buildPartial();
              }
              bitField0_ |= 1;
              break;
            }
            case 18: {
              buttonEvent.Builder subBuilder = null;
              if ((bitField0_ & 2) == 2) {
                subBuilder = buttonEvent_.toBuilder();
              }
              buttonEvent_ = input.readMessage(buttonEvent.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(buttonEvent_);
                buttonEvent_ = subBuilder.buildPartial();
              }
              bitField0_ |= 2;
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }

    public static final Descriptors.Descriptor
        getDescriptor() {
      return internal_static_intel_UserEvent_descriptor;
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return internal_static_intel_UserEvent_fieldAccessorTable
          .ensureFieldAccessorsInitialized(UserEvent.class, UserEvent.Builder.class);
    }

    public static Parser<UserEvent> PARSER =
        new AbstractParser<UserEvent>() {
      @Override
      public UserEvent parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new UserEvent(input, extensionRegistry);
      }
    };

    @Override
    public Parser<UserEvent> getParserForType() {
      return PARSER;
    }

    public enum tappingEventType
        implements ProtocolMessageEnum {
      DOUBLE_TAP(0, 0),
      TRIPLE_TAP(1, 1),
      ;

      public static final int DOUBLE_TAP_VALUE = 0;
      public static final int TRIPLE_TAP_VALUE = 1;

      @Override
      public final int getNumber() { return value; }
      
      public static tappingEventType valueOf(int value) {
        switch (value) {
          case 0: return DOUBLE_TAP;
          case 1: return TRIPLE_TAP;
          default: return null;
        }
      }
      
      public static Internal.EnumLiteMap<tappingEventType>
          internalGetValueMap() {
        return internalValueMap;
      }
      private static Internal.EnumLiteMap<tappingEventType>
          internalValueMap =
            new Internal.EnumLiteMap<tappingEventType>() {
              @Override
              public tappingEventType findValueByNumber(int number) {
                return tappingEventType.valueOf(number);
              }
            };
      
      @Override
      public final Descriptors.EnumValueDescriptor
          getValueDescriptor() {
        return getDescriptor().getValues().get(index);
      }
      @Override
      public final Descriptors.EnumDescriptor
          getDescriptorForType() {
        return getDescriptor();
      }
      public static final Descriptors.EnumDescriptor
          getDescriptor() {
        return UserEvent.getDescriptor().getEnumTypes().get(0);
      }
      
      private static final tappingEventType[] VALUES = values();
      public static tappingEventType valueOf(
          Descriptors.EnumValueDescriptor desc) {
        if (desc.getType() != getDescriptor()) {
          throw new IllegalArgumentException(
            "EnumValueDescriptor is not for this type.");
        }
        return VALUES[desc.getIndex()];
      }
      
      private final int index;
      private final int value;
      
      private tappingEventType(int index, int value) {
        this.index = index;
        this.value = value;
      }
    }
    
    public enum buttonEventType
        implements ProtocolMessageEnum {
      SINGLE_PRESS(0, 0),
      DOUBLE_PRESS(1, 1),
      TRIPLE_PRESS(2, 2),
      LONG_PRESS(3, 3),
      ;

      public static final int DOUBLE_PRESS_VALUE = 1;
      public static final int LONG_PRESS_VALUE = 3;
      public static final int SINGLE_PRESS_VALUE = 0;
      public static final int TRIPLE_PRESS_VALUE = 2;

      @Override
      public final int getNumber() { return value; }
      
      public static buttonEventType valueOf(int value) {
        switch (value) {
          case 0: return SINGLE_PRESS;
          case 1: return DOUBLE_PRESS;
          case 2: return TRIPLE_PRESS;
          case 3: return LONG_PRESS;
          default: return null;
        }
      }
      
      public static Internal.EnumLiteMap<buttonEventType>
          internalGetValueMap() {
        return internalValueMap;
      }
      private static Internal.EnumLiteMap<buttonEventType>
          internalValueMap =
            new Internal.EnumLiteMap<buttonEventType>() {
              @Override
              public buttonEventType findValueByNumber(int number) {
                return buttonEventType.valueOf(number);
              }
            };
      
      @Override
      public final Descriptors.EnumValueDescriptor
          getValueDescriptor() {
        return getDescriptor().getValues().get(index);
      }
      @Override
      public final Descriptors.EnumDescriptor
          getDescriptorForType() {
        return getDescriptor();
      }
      public static final Descriptors.EnumDescriptor
          getDescriptor() {
        return UserEvent.getDescriptor().getEnumTypes().get(1);
      }
      
      private static final buttonEventType[] VALUES = values();
      public static buttonEventType valueOf(
          Descriptors.EnumValueDescriptor desc) {
        if (desc.getType() != getDescriptor()) {
          throw new IllegalArgumentException(
            "EnumValueDescriptor is not for this type.");
        }
        return VALUES[desc.getIndex()];
      }
      
      private final int index;
      private final int value;
      
      private buttonEventType(int index, int value) {
        this.index = index;
        this.value = value;
      }
    }

    public interface tappingEventOrBuilder extends MessageOrBuilder {
      tappingEventType getType();

      boolean hasType();
    }
    
    public static final class tappingEvent extends
        GeneratedMessage implements tappingEventOrBuilder {
      // Use tappingEvent.newBuilder() to construct.
      private tappingEvent(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
      }
      private tappingEvent(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
      }
      
      private static final tappingEvent defaultInstance;
      public static tappingEvent getDefaultInstance() {
        return defaultInstance;
      }
      
      @Override
      public tappingEvent getDefaultInstanceForType() {
        return defaultInstance;
      }

      private final UnknownFieldSet unknownFields;
      @Override
      public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
      }

      private tappingEvent(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        initFields();
        UnknownFieldSet.Builder unknownFields =
            UnknownFieldSet.newBuilder();
        try {
          boolean done = false;
          while (!done) {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                if (!parseUnknownField(input, unknownFields,
                                       extensionRegistry, tag)) {
                  done = true;
                }
                break;
              }
              case 8: {
                int rawValue = input.readEnum();
                tappingEventType value = tappingEventType.valueOf(rawValue);
                if (value == null) {
                  unknownFields.mergeVarintField(1, rawValue);
                } else {
                  bitField0_ |= 1;
                  type_ = value;
                }
                break;
              }
            }
          }
        } catch (InvalidProtocolBufferException e) {
          throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
          throw new InvalidProtocolBufferException(
              e.getMessage()).setUnfinishedMessage(this);
        } finally {
          this.unknownFields = unknownFields.build();
          makeExtensionsImmutable();
        }
      }
      
      public static final Descriptors.Descriptor
          getDescriptor() {
        return internal_static_intel_UserEvent_tappingEvent_descriptor;
      }
      
      @Override
      protected GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return internal_static_intel_UserEvent_tappingEvent_fieldAccessorTable
            .ensureFieldAccessorsInitialized(tappingEvent.class, tappingEvent.Builder.class);
      }

      public static Parser<tappingEvent> PARSER =
          new AbstractParser<tappingEvent>() {
        @Override
        public tappingEvent parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
          return new tappingEvent(input, extensionRegistry);
        }
      };

      @Override
      public Parser<tappingEvent> getParserForType() {
        return PARSER;
      }

      private int bitField0_;
      // required .intel.UserEvent.tappingEventType type = 1;
      public static final int TYPE_FIELD_NUMBER = 1;
      private tappingEventType type_;
      @Override
      public boolean hasType() { return (bitField0_ & 1) == 1; }
      @Override
      public tappingEventType getType() { return type_; }
      
      private void initFields() {
        type_ = tappingEventType.DOUBLE_TAP;
      }
      private byte memoizedIsInitialized = -1;
      @Override
      public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        if (!hasType()) {
          memoizedIsInitialized = 0;
          return false;
        }
        memoizedIsInitialized = 1;
        return true;
      }
      
      @Override
      public void writeTo(CodedOutputStream output)
                          throws IOException {
        getSerializedSize();
        if ((bitField0_ & 1) == 1) {
          output.writeEnum(1, type_.getNumber());
        }
        getUnknownFields().writeTo(output);
      }
      
      private int memoizedSerializedSize = -1;
      @Override
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;
      
        size = 0;
        if ((bitField0_ & 1) == 1) {
          size += CodedOutputStream
            .computeEnumSize(1, type_.getNumber());
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
      }

      @Override
      protected Object writeReplace()
          throws ObjectStreamException {
        return super.writeReplace();
      }
      
      public static tappingEvent parseFrom(
          ByteString data)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static tappingEvent parseFrom(
          ByteString data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      public static tappingEvent parseFrom(byte[] data)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static tappingEvent parseFrom(
          byte[] data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      public static tappingEvent parseFrom(InputStream input)
          throws IOException {
        return PARSER.parseFrom(input);
      }
      public static tappingEvent parseFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
      }
      public static tappingEvent parseDelimitedFrom(InputStream input)
          throws IOException {
        return PARSER.parseDelimitedFrom(input);
      }
      public static tappingEvent parseDelimitedFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
      }
      public static tappingEvent parseFrom(
          CodedInputStream input)
          throws IOException {
        return PARSER.parseFrom(input);
      }
      public static tappingEvent parseFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
      }
      
      public static Builder newBuilder() { return Builder.create(); }
      @Override
      public Builder newBuilderForType() { return newBuilder(); }
      public static Builder newBuilder(tappingEvent prototype) {
        return newBuilder().mergeFrom(prototype);
      }
      @Override
      public Builder toBuilder() { return newBuilder(this); }
      
      @Override
      protected Builder newBuilderForType(
          GeneratedMessage.BuilderParent parent) {
        Builder builder = new Builder(parent);
        return builder;
      }
      public static final class Builder extends
          GeneratedMessage.Builder<Builder>
          implements tappingEventOrBuilder {
        public static final Descriptors.Descriptor
            getDescriptor() {
          return internal_static_intel_UserEvent_tappingEvent_descriptor;
        }

        @Override
        protected GeneratedMessage.FieldAccessorTable
            internalGetFieldAccessorTable() {
          return internal_static_intel_UserEvent_tappingEvent_fieldAccessorTable
              .ensureFieldAccessorsInitialized(tappingEvent.class, tappingEvent.Builder.class);
        }

        // Construct using com.intel.messages.core.IntelUserEventProto.UserEvent.tappingEvent.newBuilder()
        private Builder() {
          maybeForceBuilderInitialization();
        }

        private Builder(
            GeneratedMessage.BuilderParent parent) {
          super(parent);
          maybeForceBuilderInitialization();
        }
        private void maybeForceBuilderInitialization() {
          if (tappingEvent.alwaysUseFieldBuilders) {
          }
        }
        
        private static Builder create() {
          return new Builder();
        }

        @Override
        public Builder clear() {
          super.clear();
          type_ = tappingEventType.DOUBLE_TAP;
          bitField0_ &= ~1;
          return this;
        }

        @Override
        public Builder clone() {
          return create().mergeFrom(buildPartial());
        }
        
        @Override
        public Descriptors.Descriptor
            getDescriptorForType() {
          return internal_static_intel_UserEvent_tappingEvent_descriptor;
        }
        
        @Override
        public tappingEvent getDefaultInstanceForType() {
          return tappingEvent.getDefaultInstance();
        }
        
        @Override
        public tappingEvent build() {
          tappingEvent result = buildPartial();
          if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
          }
          return result;
        }
        
        @Override
        public tappingEvent buildPartial() {
          tappingEvent result = new tappingEvent(this);
          int from_bitField0_ = bitField0_;
          int to_bitField0_ = 0;
          if ((from_bitField0_ & 1) == 1) {
            to_bitField0_ |= 1;
          }
          result.type_ = type_;
          result.bitField0_ = to_bitField0_;
          onBuilt();
          return result;
        }
        
        @Override
        public Builder mergeFrom(Message other) {
          if (other instanceof tappingEvent) {
            return mergeFrom((tappingEvent)other);
          } else {
            super.mergeFrom(other);
            return this;
          }
        }
        
        public Builder mergeFrom(tappingEvent other) {
          if (other == tappingEvent.getDefaultInstance()) return this;
          if (other.hasType()) {
            setType(other.getType());
          }
          this.mergeUnknownFields(other.getUnknownFields());
          return this;
        }

        @Override
        public final boolean isInitialized() {
          return hasType();
        }
        
        @Override
        public Builder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
          tappingEvent parsedMessage = null;
          try {
            parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
          } catch (InvalidProtocolBufferException e) {
            parsedMessage = (tappingEvent) e.getUnfinishedMessage();
            throw e;
          } finally {
            if (parsedMessage != null) {
              mergeFrom(parsedMessage);
            }
          }
          return this;
        }

        private int bitField0_;
        
        // required .intel.UserEvent.tappingEventType type = 1;
        private tappingEventType type_ = tappingEventType.DOUBLE_TAP;
        @Override
        public boolean hasType() {
          return (bitField0_ & 1) == 1;
        }
        @Override
        public tappingEventType getType() {
          return type_;
        }
        public Builder setType(tappingEventType value) {
          if (value == null) {
            throw new NullPointerException();
          }
          bitField0_ |= 1;
          type_ = value;
          onChanged();
          return this;
        }
        public Builder clearType() {
          bitField0_ &= ~1;
          type_ = tappingEventType.DOUBLE_TAP;
          onChanged();
          return this;
        }
        
        // @@protoc_insertion_point(builder_scope:intel.UserEvent.tappingEvent)
      }
      
      static {
        defaultInstance = new tappingEvent(true);
        defaultInstance.initFields();
      }
      
      // @@protoc_insertion_point(class_scope:intel.UserEvent.tappingEvent)
    }

    public interface buttonEventOrBuilder extends MessageOrBuilder {
      int getId();

      buttonEventType getType();

      boolean hasId();

      boolean hasType();
    }
    
    public static final class buttonEvent extends
        GeneratedMessage implements buttonEventOrBuilder {
      // Use buttonEvent.newBuilder() to construct.
      private buttonEvent(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
      }
      private buttonEvent(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
      }
      
      private static final buttonEvent defaultInstance;
      public static buttonEvent getDefaultInstance() {
        return defaultInstance;
      }
      
      @Override
      public buttonEvent getDefaultInstanceForType() {
        return defaultInstance;
      }

      private final UnknownFieldSet unknownFields;
      @Override
      public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
      }

      private buttonEvent(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        initFields();
        UnknownFieldSet.Builder unknownFields =
            UnknownFieldSet.newBuilder();
        try {
          boolean done = false;
          while (!done) {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                if (!parseUnknownField(input, unknownFields,
                                       extensionRegistry, tag)) {
                  done = true;
                }
                break;
              }
              case 8: {
                bitField0_ |= 1;
                id_ = input.readUInt32();
                break;
              }
              case 16: {
                int rawValue = input.readEnum();
                buttonEventType value = buttonEventType.valueOf(rawValue);
                if (value == null) {
                  unknownFields.mergeVarintField(2, rawValue);
                } else {
                  bitField0_ |= 2;
                  type_ = value;
                }
                break;
              }
            }
          }
        } catch (InvalidProtocolBufferException e) {
          throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
          throw new InvalidProtocolBufferException(
              e.getMessage()).setUnfinishedMessage(this);
        } finally {
          this.unknownFields = unknownFields.build();
          makeExtensionsImmutable();
        }
      }
      
      public static final Descriptors.Descriptor
          getDescriptor() {
        return internal_static_intel_UserEvent_buttonEvent_descriptor;
      }
      
      @Override
      protected GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return internal_static_intel_UserEvent_buttonEvent_fieldAccessorTable
            .ensureFieldAccessorsInitialized(buttonEvent.class, buttonEvent.Builder.class);
      }

      public static Parser<buttonEvent> PARSER =
          new AbstractParser<buttonEvent>() {
        @Override
        public buttonEvent parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
          return new buttonEvent(input, extensionRegistry);
        }
      };

      @Override
      public Parser<buttonEvent> getParserForType() {
        return PARSER;
      }

      private int bitField0_;
      // optional uint32 id = 1;
      public static final int ID_FIELD_NUMBER = 1;
      private int id_;
      @Override
      public boolean hasId() { return (bitField0_ & 1) == 1; }
      @Override
      public int getId() { return id_; }
      
      // required .intel.UserEvent.buttonEventType type = 2;
      public static final int TYPE_FIELD_NUMBER = 2;
      private buttonEventType type_;
      @Override
      public boolean hasType() { return (bitField0_ & 2) == 2; }
      @Override
      public buttonEventType getType() { return type_; }
      
      private void initFields() {
        id_ = 0;
        type_ = buttonEventType.SINGLE_PRESS;
      }
      private byte memoizedIsInitialized = -1;
      @Override
      public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        if (!hasType()) {
          memoizedIsInitialized = 0;
          return false;
        }
        memoizedIsInitialized = 1;
        return true;
      }
      
      @Override
      public void writeTo(CodedOutputStream output)
                          throws IOException {
        getSerializedSize();
        if ((bitField0_ & 1) == 1) {
          output.writeUInt32(1, id_);
        }
        if ((bitField0_ & 2) == 2) {
          output.writeEnum(2, type_.getNumber());
        }
        getUnknownFields().writeTo(output);
      }
      
      private int memoizedSerializedSize = -1;
      @Override
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;
      
        size = 0;
        if ((bitField0_ & 1) == 1) {
          size += CodedOutputStream
            .computeUInt32Size(1, id_);
        }
        if ((bitField0_ & 2) == 2) {
          size += CodedOutputStream
            .computeEnumSize(2, type_.getNumber());
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
      }

      @Override
      protected Object writeReplace()
          throws ObjectStreamException {
        return super.writeReplace();
      }
      
      public static buttonEvent parseFrom(
          ByteString data)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static buttonEvent parseFrom(
          ByteString data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      public static buttonEvent parseFrom(byte[] data)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static buttonEvent parseFrom(
          byte[] data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      public static buttonEvent parseFrom(InputStream input)
          throws IOException {
        return PARSER.parseFrom(input);
      }
      public static buttonEvent parseFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
      }
      public static buttonEvent parseDelimitedFrom(InputStream input)
          throws IOException {
        return PARSER.parseDelimitedFrom(input);
      }
      public static buttonEvent parseDelimitedFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
      }
      public static buttonEvent parseFrom(
          CodedInputStream input)
          throws IOException {
        return PARSER.parseFrom(input);
      }
      public static buttonEvent parseFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
      }
      
      public static Builder newBuilder() { return Builder.create(); }
      @Override
      public Builder newBuilderForType() { return newBuilder(); }
      public static Builder newBuilder(buttonEvent prototype) {
        return newBuilder().mergeFrom(prototype);
      }
      @Override
      public Builder toBuilder() { return newBuilder(this); }
      
      @Override
      protected Builder newBuilderForType(
          GeneratedMessage.BuilderParent parent) {
        Builder builder = new Builder(parent);
        return builder;
      }
      public static final class Builder extends
          GeneratedMessage.Builder<Builder>
          implements buttonEventOrBuilder {
        public static final Descriptors.Descriptor
            getDescriptor() {
          return internal_static_intel_UserEvent_buttonEvent_descriptor;
        }

        @Override
        protected GeneratedMessage.FieldAccessorTable
            internalGetFieldAccessorTable() {
          return internal_static_intel_UserEvent_buttonEvent_fieldAccessorTable
              .ensureFieldAccessorsInitialized(buttonEvent.class, buttonEvent.Builder.class);
        }

        // Construct using com.intel.messages.core.IntelUserEventProto.UserEvent.buttonEvent.newBuilder()
        private Builder() {
          maybeForceBuilderInitialization();
        }

        private Builder(
            GeneratedMessage.BuilderParent parent) {
          super(parent);
          maybeForceBuilderInitialization();
        }
        private void maybeForceBuilderInitialization() {
          if (buttonEvent.alwaysUseFieldBuilders) {
          }
        }
        
        private static Builder create() {
          return new Builder();
        }

        @Override
        public Builder clear() {
          super.clear();
          id_ = 0;
          bitField0_ &= ~1;
          type_ = buttonEventType.SINGLE_PRESS;
          bitField0_ &= ~2;
          return this;
        }

        @Override
        public Builder clone() {
          return create().mergeFrom(buildPartial());
        }
        
        @Override
        public Descriptors.Descriptor
            getDescriptorForType() {
          return internal_static_intel_UserEvent_buttonEvent_descriptor;
        }
        
        @Override
        public buttonEvent getDefaultInstanceForType() {
          return buttonEvent.getDefaultInstance();
        }
        
        @Override
        public buttonEvent build() {
          buttonEvent result = buildPartial();
          if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
          }
          return result;
        }
        
        @Override
        public buttonEvent buildPartial() {
          buttonEvent result = new buttonEvent(this);
          int from_bitField0_ = bitField0_;
          int to_bitField0_ = 0;
          if ((from_bitField0_ & 1) == 1) {
            to_bitField0_ |= 1;
          }
          result.id_ = id_;
          if ((from_bitField0_ & 2) == 2) {
            to_bitField0_ |= 2;
          }
          result.type_ = type_;
          result.bitField0_ = to_bitField0_;
          onBuilt();
          return result;
        }
        
        @Override
        public Builder mergeFrom(Message other) {
          if (other instanceof buttonEvent) {
            return mergeFrom((buttonEvent)other);
          } else {
            super.mergeFrom(other);
            return this;
          }
        }
        
        public Builder mergeFrom(buttonEvent other) {
          if (other == buttonEvent.getDefaultInstance()) return this;
          if (other.hasId()) {
            setId(other.getId());
          }
          if (other.hasType()) {
            setType(other.getType());
          }
          this.mergeUnknownFields(other.getUnknownFields());
          return this;
        }

        @Override
        public final boolean isInitialized() {
          return hasType();
        }
        
        @Override
        public Builder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
          buttonEvent parsedMessage = null;
          try {
            parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
          } catch (InvalidProtocolBufferException e) {
            parsedMessage = (buttonEvent) e.getUnfinishedMessage();
            throw e;
          } finally {
            if (parsedMessage != null) {
              mergeFrom(parsedMessage);
            }
          }
          return this;
        }

        private int bitField0_;
        
        // optional uint32 id = 1;
        private int id_;
        @Override
        public boolean hasId() {
          return (bitField0_ & 1) == 1;
        }
        @Override
        public int getId() {
          return id_;
        }
        public Builder setId(int value) {
          bitField0_ |= 1;
          id_ = value;
          onChanged();
          return this;
        }
        public Builder clearId() {
          bitField0_ &= ~1;
          id_ = 0;
          onChanged();
          return this;
        }
        
        // required .intel.UserEvent.buttonEventType type = 2;
        private buttonEventType type_ = buttonEventType.SINGLE_PRESS;
        @Override
        public boolean hasType() {
          return (bitField0_ & 2) == 2;
        }
        @Override
        public buttonEventType getType() {
          return type_;
        }
        public Builder setType(buttonEventType value) {
          if (value == null) {
            throw new NullPointerException();
          }
          bitField0_ |= 2;
          type_ = value;
          onChanged();
          return this;
        }
        public Builder clearType() {
          bitField0_ &= ~2;
          type_ = buttonEventType.SINGLE_PRESS;
          onChanged();
          return this;
        }
        
        // @@protoc_insertion_point(builder_scope:intel.UserEvent.buttonEvent)
      }
      
      static {
        defaultInstance = new buttonEvent(true);
        defaultInstance.initFields();
      }
      
      // @@protoc_insertion_point(class_scope:intel.UserEvent.buttonEvent)
    }
    
    private int bitField0_;
    // optional .intel.UserEvent.tappingEvent tapping_event = 1;
    public static final int TAPPING_EVENT_FIELD_NUMBER = 1;
    private tappingEvent tappingEvent_;
    @Override
    public boolean hasTappingEvent() { return (bitField0_ & 1) == 1; }
    @Override
    public tappingEvent getTappingEvent() { return tappingEvent_; }
    @Override
    public tappingEventOrBuilder getTappingEventOrBuilder() { return tappingEvent_; }
    
    // optional .intel.UserEvent.buttonEvent button_event = 2;
    public static final int BUTTON_EVENT_FIELD_NUMBER = 2;
    private buttonEvent buttonEvent_;
    @Override
    public boolean hasButtonEvent() { return (bitField0_ & 2) == 2; }
    @Override
    public buttonEvent getButtonEvent() { return buttonEvent_; }
    @Override
    public buttonEventOrBuilder getButtonEventOrBuilder() { return buttonEvent_; }
    
    private void initFields() {
      tappingEvent_ = tappingEvent.getDefaultInstance();
      buttonEvent_ = buttonEvent.getDefaultInstance();
    }
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      if (hasTappingEvent()) {
        if (!getTappingEvent().isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      if (hasButtonEvent()) {
        if (!getButtonEvent().isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      memoizedIsInitialized = 1;
      return true;
    }
    
    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      getSerializedSize();
      if ((bitField0_ & 1) == 1) {
        output.writeMessage(1, tappingEvent_);
      }
      if ((bitField0_ & 2) == 2) {
        output.writeMessage(2, buttonEvent_);
      }
      getUnknownFields().writeTo(output);
    }
    
    private int memoizedSerializedSize = -1;
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
    
      size = 0;
      if ((bitField0_ & 1) == 1) {
        size += CodedOutputStream
          .computeMessageSize(1, tappingEvent_);
      }
      if ((bitField0_ & 2) == 2) {
        size += CodedOutputStream
          .computeMessageSize(2, buttonEvent_);
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      return super.writeReplace();
    }
    
    public static UserEvent parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static UserEvent parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static UserEvent parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static UserEvent parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static UserEvent parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static UserEvent parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static UserEvent parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static UserEvent parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static UserEvent parseFrom(
        CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static UserEvent parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    
    public static Builder newBuilder() { return Builder.create(); }
    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(UserEvent prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() { return newBuilder(this); }
    
    @Override
    protected Builder newBuilderForType(
        GeneratedMessage.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    public static final class Builder extends
        GeneratedMessage.Builder<Builder>
        implements UserEventOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return internal_static_intel_UserEvent_descriptor;
      }

      @Override
      protected GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return internal_static_intel_UserEvent_fieldAccessorTable
            .ensureFieldAccessorsInitialized(UserEvent.class, UserEvent.Builder.class);
      }

      // Construct using com.intel.messages.core.IntelUserEventProto.UserEvent.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (UserEvent.alwaysUseFieldBuilders) {
          getTappingEventFieldBuilder();
          getButtonEventFieldBuilder();
        }
      }
      
      private static Builder create() {
        return new Builder();
      }

      @Override
      public Builder clear() {
        super.clear();
        if (tappingEventBuilder_ == null) {
          tappingEvent_ = tappingEvent.getDefaultInstance();
        } else {
          tappingEventBuilder_.clear();
        }
        bitField0_ &= ~1;
        if (buttonEventBuilder_ == null) {
          buttonEvent_ = buttonEvent.getDefaultInstance();
        } else {
          buttonEventBuilder_.clear();
        }
        bitField0_ &= ~2;
        return this;
      }

      @Override
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }
      
      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return internal_static_intel_UserEvent_descriptor;
      }
      
      @Override
      public UserEvent getDefaultInstanceForType() {
        return UserEvent.getDefaultInstance();
      }
      
      @Override
      public UserEvent build() {
        UserEvent result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }
      
      @Override
      public UserEvent buildPartial() {
        UserEvent result = new UserEvent(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if ((from_bitField0_ & 1) == 1) {
          to_bitField0_ |= 1;
        }
        if (tappingEventBuilder_ == null) {
          result.tappingEvent_ = tappingEvent_;
        } else {
          result.tappingEvent_ = tappingEventBuilder_.build();
        }
        if ((from_bitField0_ & 2) == 2) {
          to_bitField0_ |= 2;
        }
        if (buttonEventBuilder_ == null) {
          result.buttonEvent_ = buttonEvent_;
        } else {
          result.buttonEvent_ = buttonEventBuilder_.build();
        }
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }
      
      @Override
      public Builder mergeFrom(Message other) {
        if (other instanceof UserEvent) {
          return mergeFrom((UserEvent)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }
      
      public Builder mergeFrom(UserEvent other) {
        if (other == UserEvent.getDefaultInstance()) return this;
        if (other.hasTappingEvent()) {
          mergeTappingEvent(other.getTappingEvent());
        }
        if (other.hasButtonEvent()) {
          mergeButtonEvent(other.getButtonEvent());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      @Override
      public final boolean isInitialized() {
        if (hasTappingEvent()) {
          if (!getTappingEvent().isInitialized()) {
            return false;
          }
        }
        if (hasButtonEvent()) {
          if (!getButtonEvent().isInitialized()) {
            return false;
          }
        }
        return true;
      }
      
      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        UserEvent parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (UserEvent) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      private int bitField0_;
      
      // optional .intel.UserEvent.tappingEvent tapping_event = 1;
      private tappingEvent tappingEvent_ = tappingEvent.getDefaultInstance();
      private SingleFieldBuilder<
          tappingEvent, tappingEvent.Builder, tappingEventOrBuilder> tappingEventBuilder_;
      @Override
      public boolean hasTappingEvent() {
        return (bitField0_ & 1) == 1;
      }
      @Override
      public tappingEvent getTappingEvent() {
        if (tappingEventBuilder_ == null) {
          return tappingEvent_;
        } else {
          return tappingEventBuilder_.getMessage();
        }
      }
      public Builder setTappingEvent(tappingEvent value) {
        if (tappingEventBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          tappingEvent_ = value;
          onChanged();
        } else {
          tappingEventBuilder_.setMessage(value);
        }
        bitField0_ |= 1;
        return this;
      }
      public Builder setTappingEvent(tappingEvent.Builder builderForValue) {
        if (tappingEventBuilder_ == null) {
          tappingEvent_ = builderForValue.build();
          onChanged();
        } else {
          tappingEventBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 1;
        return this;
      }
      public Builder mergeTappingEvent(tappingEvent value) {
        if (tappingEventBuilder_ == null) {
          if (((bitField0_ & 1) == 1) &&
              tappingEvent_ != tappingEvent.getDefaultInstance()) {
            tappingEvent_ =
              tappingEvent.newBuilder(tappingEvent_).mergeFrom(value).buildPartial();
          } else {
            tappingEvent_ = value;
          }
          onChanged();
        } else {
          tappingEventBuilder_.mergeFrom(value);
        }
        bitField0_ |= 1;
        return this;
      }
      public Builder clearTappingEvent() {
        if (tappingEventBuilder_ == null) {
          tappingEvent_ = tappingEvent.getDefaultInstance();
          onChanged();
        } else {
          tappingEventBuilder_.clear();
        }
        bitField0_ &= ~1;
        return this;
      }
      public tappingEvent.Builder getTappingEventBuilder() {
        bitField0_ |= 1;
        onChanged();
        return getTappingEventFieldBuilder().getBuilder();
      }
      @Override
      public tappingEventOrBuilder getTappingEventOrBuilder() {
        if (tappingEventBuilder_ != null) {
          return tappingEventBuilder_.getMessageOrBuilder();
        } else {
          return tappingEvent_;
        }
      }
      private SingleFieldBuilder<
          tappingEvent, tappingEvent.Builder, tappingEventOrBuilder>
          getTappingEventFieldBuilder() {
        if (tappingEventBuilder_ == null) {
          tappingEventBuilder_ = new SingleFieldBuilder<
              tappingEvent, tappingEvent.Builder, tappingEventOrBuilder>(
                  getTappingEvent(),
                  getParentForChildren(),
                  isClean());
          tappingEvent_ = null;
        }
        return tappingEventBuilder_;
      }
      
      // optional .intel.UserEvent.buttonEvent button_event = 2;
      private buttonEvent buttonEvent_ = buttonEvent.getDefaultInstance();
      private SingleFieldBuilder<
          buttonEvent, buttonEvent.Builder, buttonEventOrBuilder> buttonEventBuilder_;
      @Override
      public boolean hasButtonEvent() {
        return (bitField0_ & 2) == 2;
      }
      @Override
      public buttonEvent getButtonEvent() {
        if (buttonEventBuilder_ == null) {
          return buttonEvent_;
        } else {
          return buttonEventBuilder_.getMessage();
        }
      }
      public Builder setButtonEvent(buttonEvent value) {
        if (buttonEventBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          buttonEvent_ = value;
          onChanged();
        } else {
          buttonEventBuilder_.setMessage(value);
        }
        bitField0_ |= 2;
        return this;
      }
      public Builder setButtonEvent(buttonEvent.Builder builderForValue) {
        if (buttonEventBuilder_ == null) {
          buttonEvent_ = builderForValue.build();
          onChanged();
        } else {
          buttonEventBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 2;
        return this;
      }
      public Builder mergeButtonEvent(buttonEvent value) {
        if (buttonEventBuilder_ == null) {
          if (((bitField0_ & 2) == 2) &&
              buttonEvent_ != buttonEvent.getDefaultInstance()) {
            buttonEvent_ =
              buttonEvent.newBuilder(buttonEvent_).mergeFrom(value).buildPartial();
          } else {
            buttonEvent_ = value;
          }
          onChanged();
        } else {
          buttonEventBuilder_.mergeFrom(value);
        }
        bitField0_ |= 2;
        return this;
      }
      public Builder clearButtonEvent() {
        if (buttonEventBuilder_ == null) {
          buttonEvent_ = buttonEvent.getDefaultInstance();
          onChanged();
        } else {
          buttonEventBuilder_.clear();
        }
        bitField0_ &= ~2;
        return this;
      }
      public buttonEvent.Builder getButtonEventBuilder() {
        bitField0_ |= 2;
        onChanged();
        return getButtonEventFieldBuilder().getBuilder();
      }
      @Override
      public buttonEventOrBuilder getButtonEventOrBuilder() {
        if (buttonEventBuilder_ != null) {
          return buttonEventBuilder_.getMessageOrBuilder();
        } else {
          return buttonEvent_;
        }
      }
      private SingleFieldBuilder<
          buttonEvent, buttonEvent.Builder, buttonEventOrBuilder>
          getButtonEventFieldBuilder() {
        if (buttonEventBuilder_ == null) {
          buttonEventBuilder_ = new SingleFieldBuilder<
              buttonEvent, buttonEvent.Builder, buttonEventOrBuilder>(
                  getButtonEvent(),
                  getParentForChildren(),
                  isClean());
          buttonEvent_ = null;
        }
        return buttonEventBuilder_;
      }
      
      // @@protoc_insertion_point(builder_scope:intel.UserEvent)
    }
    
    static {
      defaultInstance = new UserEvent(true);
      defaultInstance.initFields();
    }
    
    // @@protoc_insertion_point(class_scope:intel.UserEvent)
  }

  static {
    // Serialized descriptor of IntelUserEvents.proto
    String[] descriptorData = {
      "\n\u0015IntelUserEvents.proto\u0012\u0005intel\"\u008e\u0003\n\tUserEvent\u00124\n\rtapping_event\u0018\u0001 \u0001(\u000b2\u001d.intel.UserEvent.tappingEvent\u00122\n\fbutton_event\u0018\u0002 \u0001(\u000b2\u001c.intel.UserEvent.buttonEvent\u001a?\n\ftappingEvent\u0012/\n\u0004type\u0018\u0001 \u0002(\u000e2!.intel.UserEvent.tappingEventType\u001aI\n\u000bbuttonEvent\u0012\n\n\u0002id\u0018\u0001 \u0001(\r\u0012.\n\u0004type\u0018\u0002 \u0002(\u000e2 .intel.UserEvent.buttonEventType\"2\n\u0010tappingEventType\u0012\u000e\n\nDOUBLE_TAP\u0010\0\u0012\u000e\n\nTRIPLE_TAP\u0010\u0001\"W\n\u000fbuttonEventType\u0012\u0010\n\fSINGLE_PRESS\u0010\0\u0012\u0010\n\fDOUBLE_PRESS\u0010\u0001\u0012\u0010\n",
      "\fTRIPLE_PRESS\u0010\u0002\u0012\u000e\n\nLONG_PRESS\u0010\u0003B.\n\u0017com.intel.messages.coreB\u0013IntelUserEventProto"
    };
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
        @Override
        public ExtensionRegistry assignDescriptors(
            Descriptors.FileDescriptor root) {
          descriptor = root;
          return null;
        }
      };
    Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
        }, assigner);
    internal_static_intel_UserEvent_descriptor =
      getDescriptor().getMessageTypes().get(0);
    internal_static_intel_UserEvent_fieldAccessorTable = new
      GeneratedMessage.FieldAccessorTable(
        internal_static_intel_UserEvent_descriptor,
        new String[] { "TappingEvent", "ButtonEvent", });
    internal_static_intel_UserEvent_tappingEvent_descriptor =
      internal_static_intel_UserEvent_descriptor.getNestedTypes().get(0);
    internal_static_intel_UserEvent_tappingEvent_fieldAccessorTable = new
      GeneratedMessage.FieldAccessorTable(
        internal_static_intel_UserEvent_tappingEvent_descriptor,
        new String[] { "Type", });
    internal_static_intel_UserEvent_buttonEvent_descriptor =
      internal_static_intel_UserEvent_descriptor.getNestedTypes().get(1);
    internal_static_intel_UserEvent_buttonEvent_fieldAccessorTable = new
      GeneratedMessage.FieldAccessorTable(
        internal_static_intel_UserEvent_buttonEvent_descriptor,
        new String[] { "Id", "Type", });
  }
}
