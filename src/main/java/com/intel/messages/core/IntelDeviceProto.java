// Message classes for IntelDevice.proto in protobuf-java 2.5 GeneratedMessage style. Schema:
//   message FactoryReset { optional bool factory_reset = 1; }

package com.intel.messages.core;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

/**
 * Defines the message type FactoryReset, which holds one optional boolean with presence tracking,
 * plus the runtime descriptor that protobuf reflection uses for it. A static initializer builds
 * the file descriptor first, then looks up the message descriptor and its field accessor table,
 * and both FactoryReset and its Builder depend on that order. Data flows in two directions. Wire
 * bytes go through PARSER into the parsing constructor, while callers set values on a Builder and
 * call build() or buildPartial() to get an immutable FactoryReset. Serialization writes the field
 * only when its presence bit is set, followed by any unknown fields kept from parsing.
 */
public final class IntelDeviceProto {
  private IntelDeviceProto() {}
  /**
   * Nothing is registered here, so the registry passed in is left unchanged.
   */
  public static void registerAllExtensions(
      ExtensionRegistry registry) {
  }
  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * Assigned only by the assigner callback in the static initializer at the bottom, before any
   * lookup reads it through getDescriptor().
   */
  private static Descriptors.FileDescriptor
      descriptor;
  /**
   * The first message type in the file descriptor, resolved once at class initialization.
   */
  private static final Descriptors.Descriptor
    internal_static_intel_FactoryReset_descriptor;
  /**
   * Maps the camel-case field name to the hasX/getX/setX methods by reflection, so that
   * descriptor-based access works on both the message and the builder.
   */
  private static
    GeneratedMessage.FieldAccessorTable
      internal_static_intel_FactoryReset_fieldAccessorTable;

  /**
   * Shared by the message and the builder, so read-only code can accept either one.
   */
  public interface FactoryResetOrBuilder extends MessageOrBuilder {

    // optional bool factory_reset = 1;
    boolean hasFactoryReset();
    boolean getFactoryReset();
  }

  /**
   * Immutable once built, so its cached size and initialization flag stay valid for its whole
   * life.
   */
  public static final class FactoryReset extends
      GeneratedMessage implements FactoryResetOrBuilder {
    // Use FactoryReset.newBuilder() to construct.
    private FactoryReset(GeneratedMessage.Builder<?> builder) {
      // Takes over the builder's unknown fields so that fields kept while merging survive into the
      // built message.
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used only for the default instance, which starts with empty unknown fields and no presence
     * bits set.
     */
    private FactoryReset(boolean noInit) {
      this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private static final FactoryReset defaultInstance;
    public static FactoryReset getDefaultInstance() {
      return defaultInstance;
    }

    @Override
    public FactoryReset getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }

    private FactoryReset(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Resets the value to false before reading, so a stream without field 1 leaves a
      // present-less false.
      initFields();
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // A tag is (field number << 3) | wire type, so field 1 as a varint arrives as tag 8.
          int tag = input.readTag();
          switch (tag) {
            // readTag returns 0 at end of input, which ends the loop normally.
            case 0:
              done = true;
              break;
            default: {
              // Unrecognized tags are kept in unknownFields, so they are re-emitted on write; a
              // false return, such as at an end-group tag, stops parsing.
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // Each occurrence of tag 8 overwrites the value, so with duplicates the last one wins.
            // For example, the bytes 08 01 set the presence bit and give true.
            case 8: {
              bitField0_ |= 1;
              factoryReset_ = input.readBool();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaches the partially parsed message so that callers such as Builder.mergeFrom can
        // recover the fields read before the error.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs even on failure, so the unfinished message handed out above still has a usable
        // unknown-field set.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }

    public static final Descriptors.Descriptor
        getDescriptor() {
      return internal_static_intel_FactoryReset_descriptor;
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      // Binds the reflective accessors lazily on first use and returns the same table afterwards.
      return internal_static_intel_FactoryReset_fieldAccessorTable
          .ensureFieldAccessorsInitialized(FactoryReset.class, FactoryReset.Builder.class);
    }

    /**
     * Every static parseFrom overload and Builder.mergeFrom delegate here, so all parsing goes
     * through the stream constructor.
     */
    public static Parser<FactoryReset> PARSER =
        new AbstractParser<FactoryReset>() {
      @Override
      public FactoryReset parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new FactoryReset(input, extensionRegistry);
      }
    };

    @Override
    public Parser<FactoryReset> getParserForType() {
      return PARSER;
    }

    /**
     * Bit 0 records whether factory_reset was explicitly set, because false is both the default
     * and a legal value.
     */
    private int bitField0_;
    // optional bool factory_reset = 1;
    public static final int FACTORY_RESET_FIELD_NUMBER = 1;
    private boolean factoryReset_;
    /**
     * The presence bit and the value are independent. After the parser reads 08 00, for example,
     * hasFactoryReset() is true and getFactoryReset() is false.
     */
    @Override
    public boolean hasFactoryReset() { return (bitField0_ & 1) == 1; }
    @Override
    public boolean getFactoryReset() { return factoryReset_; }
    
    private void initFields() {
      factoryReset_ = false;
    }
    /**
     * -1 means not yet computed, 1 means initialized, and 0 means not initialized.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      // The message has no required field, so the check always ends up true and is cached on its
      // first call.
      if (isInitialized != -1) return isInitialized == 1;

      memoizedIsInitialized = 1;
      return true;
    }
    
    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Computes and caches the size before any bytes are written.
      getSerializedSize();
      // An unset field is skipped entirely, so a default message writes only its unknown fields.
      if ((bitField0_ & 1) == 1) {
        output.writeBool(1, factoryReset_);
      }
      getUnknownFields().writeTo(output);
    }
    
    /**
     * Caches the result of getSerializedSize; -1 means not yet computed.
     */
    private int memoizedSerializedSize = -1;
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
    
      size = 0;
      if ((bitField0_ & 1) == 1) {
        // One tag byte plus one value byte. For example, true encodes as 08 01 and adds 2.
        size += CodedOutputStream
          .computeBoolSize(1, factoryReset_);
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
    
    public static FactoryReset parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static FactoryReset parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static FactoryReset parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static FactoryReset parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static FactoryReset parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static FactoryReset parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then exactly that many bytes, which lets several messages
     * share one stream. It returns null if the stream is already at its end.
     */
    public static FactoryReset parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static FactoryReset parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static FactoryReset parseFrom(
        CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static FactoryReset parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Copies only the fields the prototype has set, along with its unknown fields.
     */
    public static Builder newBuilder(FactoryReset prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Used when this message is nested inside another builder, so that changes here notify the
     * parent.
     */
    @Override
    protected Builder newBuilderForType(
        GeneratedMessage.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Holds its own value and presence bit, separate from any message it builds, so later edits
     * never change built messages.
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder>
       implements FactoryResetOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return internal_static_intel_FactoryReset_descriptor;
      }

      @Override
      protected GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return internal_static_intel_FactoryReset_fieldAccessorTable
            .ensureFieldAccessorsInitialized(FactoryReset.class, FactoryReset.Builder.class);
      }

      // Construct using com.intel.messages.core.IntelDeviceProto.FactoryReset.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessage.alwaysUseFieldBuilders) {
        }
      }
      private static Builder create() {
        return new Builder();
      }

      @Override
      public Builder clear() {
        // super.clear() drops the unknown fields, and the next two lines reset the value and its
        // presence bit.
        super.clear();
        factoryReset_ = false;
        bitField0_ = (bitField0_ & ~1);
        return this;
      }

      @Override
      public Builder clone() {
        // Snapshots the current state through buildPartial and merges it into a fresh builder.
        return create().mergeFrom(buildPartial());
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return internal_static_intel_FactoryReset_descriptor;
      }

      @Override
      public FactoryReset getDefaultInstanceForType() {
        return FactoryReset.getDefaultInstance();
      }

      @Override
      public FactoryReset build() {
        // Can only throw if isInitialized fails, which never happens for this message.
        FactoryReset result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public FactoryReset buildPartial() {
        // The constructor takes the unknown fields, and the lines below copy the presence bit and
        // the value.
        FactoryReset result = new FactoryReset(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 1) == 1)) {
          to_bitField0_ |= 1;
        }
        // The value is copied even when unset, so an unset builder yields false with
        // hasFactoryReset() false.
        result.factoryReset_ = factoryReset_;
        result.bitField0_ = to_bitField0_;
        // Tells the builder base class that a message was built, which affects how later changes
        // notify a parent builder.
        onBuilt();
        return result;
      }

      @Override
      public Builder mergeFrom(Message other) {
        // A message of another type is merged by descriptor through the base class, matching
        // fields reflectively.
        if (other instanceof FactoryReset) {
          return mergeFrom((FactoryReset)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(FactoryReset other) {
        // Merging the default instance would change nothing, so that case returns early by
        // identity.
        if (other == FactoryReset.getDefaultInstance()) return this;
        // Only a set field overwrites this builder, so an unset value in other never clears a
        // value set here.
        if (other.hasFactoryReset()) {
          setFactoryReset(other.getFactoryReset());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        // Parses into a separate message first and then merges it, rather than reading directly
        // into this builder.
        FactoryReset parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // Recovers whatever was read before the error so that the finally block can still merge
          // it.
          parsedMessage = (FactoryReset) e.getUnfinishedMessage();
          throw e;
        } finally {
          // Fields parsed before a failure are merged into this builder even though the exception
          // still propagates.
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      // optional bool factory_reset = 1;
      private boolean factoryReset_ = false;
      @Override
      public boolean hasFactoryReset() {
        return (bitField0_ & 1) == 1;
      }
      @Override
      public boolean getFactoryReset() {
        return factoryReset_;
      }
      /**
       * Marks the field present even when value is false, so it is written on serialization.
       */
      public Builder setFactoryReset(boolean value) {
        bitField0_ |= 1;
        factoryReset_ = value;
        onChanged();
        return this;
      }
      /**
       * Clears both the presence bit and the value, which returns the field to its unset default.
       */
      public Builder clearFactoryReset() {
        bitField0_ = (bitField0_ & ~1);
        factoryReset_ = false;
        onChanged();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:intel.FactoryReset)
    }

    static {
      // The noInit constructor skips parsing, so initFields sets the value to false with no
      // presence bit.
      defaultInstance = new FactoryReset(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:intel.FactoryReset)
  }

  static {
    // Serialized descriptor of IntelDevice.proto
    String[] descriptorData = {
      "\n\021IntelDevice.proto\022\005intel\"%\n\014FactoryReset" +
      "\022\025\n\rfactory_reset\030\001 \001(\010B+\n\027com.intel" +
      ".messages.coreB\020IntelDeviceProto"
    };
    // The file-building call runs this callback with the finished root, and that is the only place
    // the static descriptor field is assigned.
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
        @Override
        public ExtensionRegistry assignDescriptors(
            Descriptors.FileDescriptor root) {
          descriptor = root;
          return null;
        }
      };
    // The empty array means this file depends on no other descriptor files.
    Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
        }, assigner);
    // Index 0 works because FactoryReset is the first message type in the file.
    internal_static_intel_FactoryReset_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The single name "FactoryReset" is the camel-case form of factory_reset, used to find the
    // accessor methods by name.
    internal_static_intel_FactoryReset_fieldAccessorTable = new
      GeneratedMessage.FieldAccessorTable(
        internal_static_intel_FactoryReset_descriptor,
        new String[] { "FactoryReset", });
  }

  // @@protoc_insertion_point(outer_class_scope)
}
