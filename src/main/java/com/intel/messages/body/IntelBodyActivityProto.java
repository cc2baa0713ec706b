// Message classes for IntelBodyActivity.proto in protobuf-java 2.5 GeneratedMessage style. Schema:
//   message Activity { optional uint32 type = 1; optional uint32 step_count = 2; }
//   message ActivitySettings { optional uint32 update_rate = 1; }

package com.intel.messages.body;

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
 * Holds the Activity and ActivitySettings message classes and the file descriptor describing them;
 * the static block at the end builds that descriptor, the per-message descriptors and the accessor
 * tables when the class loads.
 */
public final class IntelBodyActivityProto {
  private IntelBodyActivityProto() {}
  /**
   * The schema declares no extensions, so there is nothing to register.
   */
  public static void registerAllExtensions(
      ExtensionRegistry registry) {
  }
  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * Set once, by the assigner in the static block at the end of the class.
   */
  private static Descriptors.FileDescriptor
      descriptor;
  private static final Descriptors.Descriptor
    internal_static_intel_Activity_descriptor;
  /**
   * Accessor tables let GeneratedMessage reach fields by reflection, keyed by the property names
   * passed when they are built.
   */
  private static
    GeneratedMessage.FieldAccessorTable
      internal_static_intel_Activity_fieldAccessorTable;
  private static final Descriptors.Descriptor
    internal_static_intel_ActivitySettings_descriptor;
  private static
    GeneratedMessage.FieldAccessorTable
      internal_static_intel_ActivitySettings_fieldAccessorTable;

  /**
   * Read view shared by Activity and its Builder, so code can accept either.
   */
  public interface ActivityOrBuilder extends MessageOrBuilder {

    // optional uint32 type = 1;
    boolean hasType();
    int getType();

    // optional uint32 step_count = 2;
    boolean hasStepCount();
    int getStepCount();
  }

  /**
   * Immutable Activity message; the has-methods tell whether a field was set, and the getters
   * return 0 for an unset field.
   */
  public static final class Activity extends
      GeneratedMessage implements ActivityOrBuilder {
    // Use Activity.newBuilder() to construct.
    private Activity(GeneratedMessage.Builder<?> builder) {
      super(builder);
      // Takes the builder's unknown fields so fields outside the schema survive a round trip.
      this.unknownFields = builder.getUnknownFields();
    }
    private Activity(boolean noInit) {
      // Used only for the default instance; the flag only tells this constructor apart from the
      // others.
      this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    /**
     * Assigned in the static block below, with no fields set.
     */
    private static final Activity defaultInstance;
    public static Activity getDefaultInstance() {
      return defaultInstance;
    }

    @Override
    public Activity getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }

    private Activity(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Parsing constructor used by PARSER: reads tags until the end of input, keeps fields 1 and
      // 2 and stores everything else as unknown fields.
      initFields();
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // A tag is the field number shifted left by three plus the wire type; readTag returns 0
          // at the end of input.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              // Unknown tags are kept; parseUnknownField returns false on an end-group tag, which
              // also ends this message.
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // Tag 8 is (1 << 3) | 0: field 1, type, as a varint; bit 1 of bitField0_ records that
            // it was present.
            case 8: {
              bitField0_ |= 1;
              type_ = input.readUInt32();
              break;
            }
            // Tag 16 is (2 << 3) | 0: field 2, step_count, as a varint; bit 2 records it. If a
            // field appears twice the later value wins.
            case 16: {
              bitField0_ |= 2;
              stepCount_ = input.readUInt32();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The partial message is attached so a caller can still read the fields parsed before the
        // error.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Other I/O errors are wrapped, again with the partial message attached.
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs on success and on failure, so the unknown fields read so far are stored either way.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }

    public static final Descriptors.Descriptor
        getDescriptor() {
      return internal_static_intel_Activity_descriptor;
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return internal_static_intel_Activity_fieldAccessorTable
          .ensureFieldAccessorsInitialized(Activity.class, Activity.Builder.class);
    }

    /**
     * Every parseFrom and parseDelimitedFrom below goes through this parser.
     */
    public static Parser<Activity> PARSER =
        new AbstractParser<Activity>() {
      @Override
      public Activity parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new Activity(input, extensionRegistry);
      }
    };

    @Override
    public Parser<Activity> getParserForType() {
      return PARSER;
    }

    /**
     * Has-bits: 1 marks type, 2 marks step_count.
     */
    private int bitField0_;
    // optional uint32 type = 1;
    public static final int TYPE_FIELD_NUMBER = 1;
    private int type_;
    @Override
    public boolean hasType() { return (bitField0_ & 1) == 1; }
    @Override
    public int getType() { return type_; }
    
    // optional uint32 step_count = 2;
    public static final int STEP_COUNT_FIELD_NUMBER = 2;
    private int stepCount_;
    @Override
    public boolean hasStepCount() { return (bitField0_ & 2) == 2; }
    @Override
    public int getStepCount() { return stepCount_; }
    
    /**
     * Unset fields read as 0.
     */
    private void initFields() {
      type_ = 0;
      stepCount_ = 0;
    }
    /**
     * Cached check result, -1 meaning not yet computed; with no required fields the result is
     * always true.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      memoizedIsInitialized = 1;
      return true;
    }
    
    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Called first so the sizes are cached before writing.
      getSerializedSize();
      // Only set fields are written; a field set to 0 still is, e.g. setType(0) writes 0x08 0x00,
      // while an unset one writes nothing.
      if ((bitField0_ & 1) == 1) {
        output.writeUInt32(1, type_);
      }
      if ((bitField0_ & 2) == 2) {
        output.writeUInt32(2, stepCount_);
      }
      getUnknownFields().writeTo(output);
    }
    
    /**
     * Cached because a built message cannot change; -1 means not yet computed.
     */
    private int memoizedSerializedSize = -1;
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
    
      // Example: type 3 and step_count 300 take 1 + 1 and 1 + 2 bytes, since 300 needs two varint
      // bytes, giving 5 before unknown fields.
      size = 0;
      if ((bitField0_ & 1) == 1) {
        size += CodedOutputStream
          .computeUInt32Size(1, type_);
      }
      if ((bitField0_ & 2) == 2) {
        size += CodedOutputStream
          .computeUInt32Size(2, stepCount_);
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Java serialization is handed to GeneratedMessage's writeReplace.
     */
    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      return super.writeReplace();
    }
    
    public static Activity parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static Activity parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * Malformed input throws InvalidProtocolBufferException; an empty array gives an Activity with
     * no fields set.
     */
    public static Activity parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static Activity parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Activity parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static Activity parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length first, then that many bytes; at end of stream before any byte it
     * returns null.
     */
    public static Activity parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static Activity parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static Activity parseFrom(
        CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static Activity parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Starts from an empty builder with no fields set.
     */
    public static Builder newBuilder() { return Builder.create(); }
    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Copies only the fields set in the prototype, plus its unknown fields.
     */
    public static Builder newBuilder(Activity prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Used when this message sits inside another builder; the parent learns of changes through
     * onChanged.
     */
    @Override
    protected Builder newBuilderForType(
        GeneratedMessage.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Mutable builder; build() and buildPartial() copy its fields into a new Activity, so later
     * edits do not touch messages already built.
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder>
       implements ActivityOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return internal_static_intel_Activity_descriptor;
      }

      @Override
      protected GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return internal_static_intel_Activity_fieldAccessorTable
            .ensureFieldAccessorsInitialized(Activity.class, Activity.Builder.class);
      }

      // Construct using com.intel.messages.body.IntelBodyActivityProto.Activity.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        // Activity has no message-typed fields, so there are no field builders to create even when
        // the flag is on.
        if (GeneratedMessage.alwaysUseFieldBuilders) {
        }
      }
      private static Builder create() {
        return new Builder();
      }

      @Override
      public Builder clear() {
        // Clears the base state, unknown fields included, then each field and its has-bit.
        super.clear();
        type_ = 0;
        bitField0_ = (bitField0_ & ~1);
        stepCount_ = 0;
        bitField0_ = (bitField0_ & ~2);
        return this;
      }

      @Override
      public Builder clone() {
        // Copies through buildPartial, so the clone shares no field state with this builder.
        return create().mergeFrom(buildPartial());
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return internal_static_intel_Activity_descriptor;
      }

      @Override
      public Activity getDefaultInstanceForType() {
        return Activity.getDefaultInstance();
      }

      @Override
      public Activity build() {
        Activity result = buildPartial();
        // Cannot fail here, because both isInitialized methods return true.
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public Activity buildPartial() {
        Activity result = new Activity(this);
        // Only has-bits decide what counts as set; values are copied either way, and an unset
        // value is 0.
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 1) == 1)) {
          to_bitField0_ |= 1;
        }
        result.type_ = type_;
        if (((from_bitField0_ & 2) == 2)) {
          to_bitField0_ |= 2;
        }
        result.stepCount_ = stepCount_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      @Override
      public Builder mergeFrom(Message other) {
        // Another Activity takes the typed path below; any other message goes through the base
        // class's reflective merge.
        if (other instanceof Activity) {
          return mergeFrom((Activity)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(Activity other) {
        // Merging the default instance changes nothing.
        if (other == Activity.getDefaultInstance()) return this;
        // Only fields set in other overwrite this builder; e.g. merging an Activity with just
        // step_count 12 into a builder holding type 2 gives type 2 and step_count 12.
        if (other.hasType()) {
          setType(other.getType());
        }
        if (other.hasStepCount()) {
          setStepCount(other.getStepCount());
        }
        // Unknown fields are merged as well.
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
        Activity parsedMessage = null;
        try {
          // On a parse error the partially parsed message is still merged in the finally block
          // before the exception goes on.
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (Activity) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Same bit layout as the message: 1 for type, 2 for step_count.
       */
      private int bitField0_;

      // optional uint32 type = 1;
      private int type_ = 0;
      @Override
      public boolean hasType() {
        return (bitField0_ & 1) == 1;
      }
      @Override
      public int getType() {
        return type_;
      }
      /**
       * uint32 is held in a Java int, so values above 2147483647 read back as negative; setting
       * also records the has-bit and notifies any parent builder.
       */
      public Builder setType(int value) {
        bitField0_ |= 1;
        type_ = value;
        onChanged();
        return this;
      }
      /**
       * Clears both value and has-bit, so the field is no longer written.
       */
      public Builder clearType() {
        bitField0_ = (bitField0_ & ~1);
        type_ = 0;
        onChanged();
        return this;
      }

      // optional uint32 step_count = 2;
      private int stepCount_ = 0;
      @Override
      public boolean hasStepCount() {
        return (bitField0_ & 2) == 2;
      }
      @Override
      public int getStepCount() {
        return stepCount_;
      }
      /**
       * Same as setType, for has-bit 2.
       */
      public Builder setStepCount(int value) {
        bitField0_ |= 2;
        stepCount_ = value;
        onChanged();
        return this;
      }
      public Builder clearStepCount() {
        bitField0_ = (bitField0_ & ~2);
        stepCount_ = 0;
        onChanged();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:intel.Activity)
    }

    static {
      // Built with the non-parsing constructor, then given zeroed fields.
      defaultInstance = new Activity(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:intel.Activity)
  }

  public interface ActivitySettingsOrBuilder extends MessageOrBuilder {

    // optional uint32 update_rate = 1;
    boolean hasUpdateRate();
    int getUpdateRate();
  }

  /**
   * Immutable ActivitySettings message with one optional field, update_rate; an unset field reads
   * as 0 and hasUpdateRate() tells that apart from an explicit 0.
   */
  public static final class ActivitySettings extends
      GeneratedMessage implements ActivitySettingsOrBuilder {
    // Use ActivitySettings.newBuilder() to construct.
    private ActivitySettings(GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private ActivitySettings(boolean noInit) {
      this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private static final ActivitySettings defaultInstance;
    public static ActivitySettings getDefaultInstance() {
      return defaultInstance;
    }

    @Override
    public ActivitySettings getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }

    private ActivitySettings(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Same parsing loop as Activity, with field 1 the only known field.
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
            // Tag 8 is (1 << 3) | 0: field 1, update_rate, as a varint; bit 1 of bitField0_
            // records it.
            case 8: {
              bitField0_ |= 1;
              updateRate_ = input.readUInt32();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The partial message is attached so fields read before the error stay available.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Unknown fields read so far are stored whether parsing succeeded or not.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }

    public static final Descriptors.Descriptor
        getDescriptor() {
      return internal_static_intel_ActivitySettings_descriptor;
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return internal_static_intel_ActivitySettings_fieldAccessorTable
          .ensureFieldAccessorsInitialized(ActivitySettings.class, ActivitySettings.Builder.class);
    }

    public static Parser<ActivitySettings> PARSER =
        new AbstractParser<ActivitySettings>() {
      @Override
      public ActivitySettings parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new ActivitySettings(input, extensionRegistry);
      }
    };

    @Override
    public Parser<ActivitySettings> getParserForType() {
      return PARSER;
    }

    /**
     * Has-bit 1 marks update_rate.
     */
    private int bitField0_;
    // optional uint32 update_rate = 1;
    public static final int UPDATE_RATE_FIELD_NUMBER = 1;
    private int updateRate_;
    @Override
    public boolean hasUpdateRate() { return (bitField0_ & 1) == 1; }
    @Override
    public int getUpdateRate() { return updateRate_; }
    
    private void initFields() {
      updateRate_ = 0;
    }
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      memoizedIsInitialized = 1;
      return true;
    }
    
    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      getSerializedSize();
      // Example: update_rate 10 is written as 0x08 0x0A; update_rate 200 needs a two-byte varint,
      // so getSerializedSize returns 3.
      if ((bitField0_ & 1) == 1) {
        output.writeUInt32(1, updateRate_);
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
          .computeUInt32Size(1, updateRate_);
      }
      // Unknown fields kept from parsing are counted and written after the known field.
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      return super.writeReplace();
    }
    
    public static ActivitySettings parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ActivitySettings parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ActivitySettings parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ActivitySettings parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ActivitySettings parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static ActivitySettings parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix, then the message; returns null at end of stream.
     */
    public static ActivitySettings parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static ActivitySettings parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static ActivitySettings parseFrom(
        CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static ActivitySettings parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Copies only update_rate if set, plus the prototype's unknown fields.
     */
    public static Builder newBuilder(ActivitySettings prototype) {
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
       implements ActivitySettingsOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return internal_static_intel_ActivitySettings_descriptor;
      }

      @Override
      protected GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return internal_static_intel_ActivitySettings_fieldAccessorTable
            .ensureFieldAccessorsInitialized(ActivitySettings.class, ActivitySettings.Builder.class);
      }

      // Construct using com.intel.messages.body.IntelBodyActivityProto.ActivitySettings.newBuilder()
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
        super.clear();
        // Clears the value and its has-bit, after the base class clears unknown fields.
        updateRate_ = 0;
        bitField0_ = (bitField0_ & ~1);
        return this;
      }

      @Override
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return internal_static_intel_ActivitySettings_descriptor;
      }

      @Override
      public ActivitySettings getDefaultInstanceForType() {
        return ActivitySettings.getDefaultInstance();
      }

      @Override
      public ActivitySettings build() {
        ActivitySettings result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public ActivitySettings buildPartial() {
        ActivitySettings result = new ActivitySettings(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        // The value is copied whether set or not; only the has-bit decides if it is written.
        if (((from_bitField0_ & 1) == 1)) {
          to_bitField0_ |= 1;
        }
        result.updateRate_ = updateRate_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      @Override
      public Builder mergeFrom(Message other) {
        // Another ActivitySettings takes the typed merge; any other message goes through the base
        // class's reflective merge.
        if (other instanceof ActivitySettings) {
          return mergeFrom((ActivitySettings)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(ActivitySettings other) {
        if (other == ActivitySettings.getDefaultInstance()) return this;
        // An unset update_rate in other leaves this builder's value unchanged.
        if (other.hasUpdateRate()) {
          setUpdateRate(other.getUpdateRate());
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
        ActivitySettings parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // Fields parsed before the error are still merged in the finally block, then the
          // exception goes on.
          parsedMessage = (ActivitySettings) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      // optional uint32 update_rate = 1;
      private int updateRate_ = 0;
      @Override
      public boolean hasUpdateRate() {
        return (bitField0_ & 1) == 1;
      }
      @Override
      public int getUpdateRate() {
        return updateRate_;
      }
      /**
       * uint32 in a Java int: values above 2147483647 read back as negative; the has-bit is set
       * and any parent builder is notified.
       */
      public Builder setUpdateRate(int value) {
        bitField0_ |= 1;
        updateRate_ = value;
        onChanged();
        return this;
      }
      public Builder clearUpdateRate() {
        bitField0_ = (bitField0_ & ~1);
        updateRate_ = 0;
        onChanged();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:intel.ActivitySettings)
    }

    static {
      // Built with the non-parsing constructor, then given a zeroed update_rate.
      defaultInstance = new ActivitySettings(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:intel.ActivitySettings)
  }

  static {
    // Serialized descriptor of IntelBodyActivity.proto
    String[] descriptorData = {
      "\n\027IntelBodyActivity.proto\022\005intel\",\n\010Activity" +
      "\022\014\n\004type\030\001 \001(\r\022\022\n\nstep_count\030" +
      "\002 \001(\r\"\'\n\020ActivitySettings\022\023\n\013update_r" +
      "ate\030\001 \001(\rB1\n\027com.intel.messages.bodyB\026Intel" +
      "BodyActivityProto"
    };
    // Receives the built FileDescriptor and stores it; returning null means no extensions need
    // registering.
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
        @Override
        public ExtensionRegistry assignDescriptors(
            Descriptors.FileDescriptor root) {
          descriptor = root;
          return null;
        }
      };
    // Parses the serialized descriptor; the empty array means it depends on no other proto file.
    Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
        }, assigner);
    // Message types are indexed in declaration order, 0 for Activity and 1 for ActivitySettings;
    // the assigner above must already have run so getDescriptor() is not null.
    internal_static_intel_Activity_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The names must match the Java accessors, such as getType and getStepCount, since the table
    // looks up methods by them.
    internal_static_intel_Activity_fieldAccessorTable = new
      GeneratedMessage.FieldAccessorTable(
        internal_static_intel_Activity_descriptor,
        new String[] { "Type", "StepCount", });
    internal_static_intel_ActivitySettings_descriptor =
      getDescriptor().getMessageTypes().get(1);
    // UpdateRate must likewise match getUpdateRate and setUpdateRate.
    internal_static_intel_ActivitySettings_fieldAccessorTable = new
      GeneratedMessage.FieldAccessorTable(
        internal_static_intel_ActivitySettings_descriptor,
        new String[] { "UpdateRate", });
  }

  // @@protoc_insertion_point(outer_class_scope)
}
