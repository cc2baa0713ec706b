// Message classes for IntelFirmwareUpdate.proto in protobuf-java 2.5 GeneratedMessage style. Schema:
//   message FirmwareUpdate {
//     enum firmwareOperation { START = 0; CONTINUE = 1; }
//     required firmwareOperation firmware_update_cmd = 1;
//     optional uint32 firmware_total_length = 2;
//     optional uint32 offset = 3;
//     optional bytes data = 4;
//   }
//   message FirmwareUpdateState {
//     enum respType { IDLE = 0; STARTED = 1; }
//     required respType firmware_update_state = 1;
//   }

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
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

/**
 * Defines two protocol buffer messages and the file descriptor that describes them: FirmwareUpdate
 * carries an operation, a total length, an offset and a data chunk, and FirmwareUpdateState
 * carries an IDLE or STARTED state. The static block at the end parses the embedded descriptor
 * data, stores the root through an assigner callback, then takes message types 0 and 1 to build
 * the field accessor tables used for reflection. Instances come from a Builder through build or
 * buildPartial, or from the parseFrom overloads, which all go through PARSER into a private
 * stream-reading constructor. Each message and builder tracks field presence in a bitField0_ int,
 * one bit per field, and build or parseFrom fails when the required field's bit is clear.
 */
public final class IntelFirmwareUpdateProto {
  /**
   * Private so the class is never instantiated; it only groups the nested types and the shared
   * descriptor state.
   */
  private IntelFirmwareUpdateProto() {}
  /**
   * No extensions are declared in this schema, so this adds nothing to the registry.
   */
  public static void registerAllExtensions(
      ExtensionRegistry registry) {
  }
  /**
   * Returns the root set by the assigner in the static block at the end; it is null until that
   * block has run.
   */
  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * Not final because it is written from inside the assigner callback rather than by a direct
   * assignment in the static block.
   */
  private static Descriptors.FileDescriptor
      descriptor;
  /**
   * Descriptor of FirmwareUpdate, taken as message type index 0 of the file descriptor.
   */
  private static final Descriptors.Descriptor
    internal_static_intel_FirmwareUpdate_descriptor;
  /**
   * Binds FirmwareUpdate's field descriptors to its getters and setters by the camel-case names
   * listed in the static block; it is completed lazily on first reflective use.
   */
  private static
    GeneratedMessage.FieldAccessorTable
      internal_static_intel_FirmwareUpdate_fieldAccessorTable;
  /**
   * Descriptor of FirmwareUpdateState, taken as message type index 1.
   */
  private static final Descriptors.Descriptor
    internal_static_intel_FirmwareUpdateState_descriptor;
  private static
    GeneratedMessage.FieldAccessorTable
      internal_static_intel_FirmwareUpdateState_fieldAccessorTable;

  /**
   * Read-only view implemented by both FirmwareUpdate and its Builder, so callers can read fields
   * from either without building first.
   */
  public interface FirmwareUpdateOrBuilder extends MessageOrBuilder {

    // required .intel.FirmwareUpdate.firmwareOperation firmware_update_cmd = 1;
    boolean hasFirmwareUpdateCmd();
    /**
     * Returns START when the field is absent, so only hasFirmwareUpdateCmd tells an unset field
     * from an explicit START.
     */
    FirmwareUpdate.firmwareOperation getFirmwareUpdateCmd();

    // optional uint32 firmware_total_length = 2;
    boolean hasFirmwareTotalLength();
    /**
     * The uint32 value is held in a signed Java int, so wire values above 2147483647 read back
     * negative; for example 4294967295 becomes -1.
     */
    int getFirmwareTotalLength();

    // optional uint32 offset = 3;
    boolean hasOffset();
    int getOffset();

    // optional bytes data = 4;
    boolean hasData();
    /**
     * Returns the empty ByteString when the field is absent.
     */
    ByteString getData();
  }

  /**
   * Immutable-by-interface message: the fields are set only by the parsing constructor, by
   * Builder.buildPartial, or by initFields for the default instance, and each has a presence bit
   * in bitField0_.
   */
  public static final class FirmwareUpdate extends
      GeneratedMessage implements FirmwareUpdateOrBuilder {
    // Use FirmwareUpdate.newBuilder() to construct.
    private FirmwareUpdate(GeneratedMessage.Builder<?> builder) {
      // Takes over the unknown fields the builder collected, so they are written back out by
      // writeTo.
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used only for the default instance; the flag is ignored, and field values are filled
     * afterwards by initFields in the static block.
     */
    private FirmwareUpdate(boolean noInit) {
      this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    /**
     * Shared instance with every presence bit clear; Builder.mergeFrom compares against it by
     * identity and returns at once.
     */
    private static final FirmwareUpdate defaultInstance;
    public static FirmwareUpdate getDefaultInstance() {
      return defaultInstance;
    }

    @Override
    public FirmwareUpdate getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Holds tags this schema does not know and enum numbers outside the declared constants, so
     * re-serializing keeps them.
     */
    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }

    /**
     * Reads tags until end of input or an end-group tag; each tag is (fieldNumber << 3) |
     * wireType, and a repeated tag simply overwrites the value read earlier.
     */
    private FirmwareUpdate(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Defaults are set first so that fields missing from the input read as START, 0, 0 and empty
      // bytes.
      initFields();
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            // readTag yields 0 at the end of the input, which ends the loop.
            case 0:
              done = true;
              break;
            // Any unrecognized tag is stored in unknownFields; parseUnknownField returns false for
            // an end-group tag, which also stops the loop.
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // Tag 8 is field 1 with varint wire type 0 (1 << 3 | 0).
            case 8: {
              int rawValue = input.readEnum();
              firmwareOperation value = firmwareOperation.valueOf(rawValue);
              // A number outside START and CONTINUE, such as 5, is kept as unknown varint field 1
              // rather than dropped, and the presence bit stays clear.
              if (value == null) {
                unknownFields.mergeVarintField(1, rawValue);
              } else {
                bitField0_ |= 1;
                firmwareUpdateCmd_ = value;
              }
              break;
            }
            // Tag 16 is field 2 with varint wire type (2 << 3 | 0).
            case 16: {
              bitField0_ |= 2;
              firmwareTotalLength_ = input.readUInt32();
              break;
            }
            // Tag 24 is field 3 with varint wire type (3 << 3 | 0).
            case 24: {
              bitField0_ |= 4;
              offset_ = input.readUInt32();
              break;
            }
            // Tag 34 is field 4 with length-delimited wire type 2 (4 << 3 | 2); readBytes consumes
            // the length prefix and that many bytes.
            case 34: {
              bitField0_ |= 8;
              data_ = input.readBytes();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaches the partly filled message so Builder.mergeFrom can keep the fields read before
        // the error.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Any other I/O failure is rethrown as the protocol exception type, also carrying the
        // partial message.
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs on both success and failure, so a partial message still gets the unknown fields
        // read so far.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }

    public static final Descriptors.Descriptor
        getDescriptor() {
      return internal_static_intel_FirmwareUpdate_descriptor;
    }

    /**
     * Completes the accessor table against this class and its Builder the first time reflection
     * needs it.
     */
    @Override
    protected GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return internal_static_intel_FirmwareUpdate_fieldAccessorTable
          .ensureFieldAccessorsInitialized(FirmwareUpdate.class, FirmwareUpdate.Builder.class);
    }

    /**
     * Shared by all parseFrom overloads. parsePartialFrom itself does not check the required
     * field; the AbstractParser parseFrom variants call it and then throw when firmware_update_cmd
     * is missing.
     */
    public static Parser<FirmwareUpdate> PARSER =
        new AbstractParser<FirmwareUpdate>() {
      @Override
      public FirmwareUpdate parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new FirmwareUpdate(input, extensionRegistry);
      }
    };

    @Override
    public Parser<FirmwareUpdate> getParserForType() {
      return PARSER;
    }

    /**
     * Values of field 1; each constant stores its declaration index, used for descriptor lookup,
     * and its wire number, returned by getNumber.
     */
    public enum firmwareOperation
        implements ProtocolMessageEnum {
      START(0, 0),
      CONTINUE(1, 1),
      ;

      public static final int START_VALUE = 0;
      public static final int CONTINUE_VALUE = 1;

      @Override
      public final int getNumber() { return value; }
      
      /**
       * Maps a wire number to a constant and returns null for any other number, which the parser
       * then treats as unknown data.
       */
      public static firmwareOperation valueOf(int value) {
        switch (value) {
          case 0: return START;
          case 1: return CONTINUE;
          default: return null;
        }
      }
      
      /**
       * Lets the runtime look up constants by wire number through the same valueOf switch.
       */
      public static Internal.EnumLiteMap<firmwareOperation>
          internalGetValueMap() {
        return internalValueMap;
      }
      private static Internal.EnumLiteMap<firmwareOperation>
          internalValueMap =
            new Internal.EnumLiteMap<firmwareOperation>() {
              @Override
              public firmwareOperation findValueByNumber(int number) {
                return firmwareOperation.valueOf(number);
              }
            };
      
      /**
       * Looks up by declaration index, not wire number, since descriptor values are listed in
       * declaration order.
       */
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
      /**
       * This enum is the first (index 0) enum nested in FirmwareUpdate's descriptor.
       */
      public static final Descriptors.EnumDescriptor
          getDescriptor() {
        return FirmwareUpdate.getDescriptor().getEnumTypes().get(0);
      }
      
      /**
       * Cached because each values() call returns a new array.
       */
      private static final firmwareOperation[] VALUES = values();
      /**
       * Reverse lookup from a descriptor value; a descriptor of another enum type is rejected so
       * its index cannot select a constant from this table.
       */
      public static firmwareOperation valueOf(
          Descriptors.EnumValueDescriptor desc) {
        if (desc.getType() != getDescriptor()) {
          throw new IllegalArgumentException(
            "EnumValueDescriptor is not for this type.");
        }
        return VALUES[desc.getIndex()];
      }
      
      private final int index;
      private final int value;
      
      private firmwareOperation(int index, int value) {
        this.index = index;
        this.value = value;
      }
    }
    
    /**
     * Presence bits: 1 firmware_update_cmd, 2 firmware_total_length, 4 offset, 8 data; a message
     * with only the command and data set holds 9.
     */
    private int bitField0_;
    // required .intel.FirmwareUpdate.firmwareOperation firmware_update_cmd = 1;
    public static final int FIRMWARE_UPDATE_CMD_FIELD_NUMBER = 1;
    private firmwareOperation firmwareUpdateCmd_;
    @Override
    public boolean hasFirmwareUpdateCmd() { return (bitField0_ & 1) == 1; }
    @Override
    public firmwareOperation getFirmwareUpdateCmd() { return firmwareUpdateCmd_; }
    
    // optional uint32 firmware_total_length = 2;
    public static final int FIRMWARE_TOTAL_LENGTH_FIELD_NUMBER = 2;
    private int firmwareTotalLength_;
    @Override
    public boolean hasFirmwareTotalLength() { return (bitField0_ & 2) == 2; }
    @Override
    public int getFirmwareTotalLength() { return firmwareTotalLength_; }
    
    // optional uint32 offset = 3;
    public static final int OFFSET_FIELD_NUMBER = 3;
    private int offset_;
    @Override
    public boolean hasOffset() { return (bitField0_ & 4) == 4; }
    @Override
    public int getOffset() { return offset_; }
    
    // optional bytes data = 4;
    public static final int DATA_FIELD_NUMBER = 4;
    private ByteString data_;
    @Override
    public boolean hasData() { return (bitField0_ & 8) == 8; }
    @Override
    public ByteString getData() { return data_; }
    
    /**
     * Getter defaults for absent fields; used by the parsing constructor and to fill the default
     * instance.
     */
    private void initFields() {
      firmwareUpdateCmd_ = firmwareOperation.START;
      firmwareTotalLength_ = 0;
      offset_ = 0;
      data_ = ByteString.EMPTY;
    }
    /**
     * Cached answer: -1 not yet computed, 0 false, 1 true; caching holds because the fields are
     * not reassigned after construction.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      // Only the required command field decides the result; optional fields never make the message
      // uninitialized.
      if (!hasFirmwareUpdateCmd()) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }
    
    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Fills the cached size before writing; the returned value is not used here.
      getSerializedSize();
      // Fields are written in field-number order and only when their presence bit is set, so an
      // absent field costs no bytes.
      if ((bitField0_ & 1) == 1) {
        output.writeEnum(1, firmwareUpdateCmd_.getNumber());
      }
      if ((bitField0_ & 2) == 2) {
        output.writeUInt32(2, firmwareTotalLength_);
      }
      if ((bitField0_ & 4) == 4) {
        output.writeUInt32(3, offset_);
      }
      if ((bitField0_ & 8) == 8) {
        output.writeBytes(4, data_);
      }
      // Unknown fields are appended after all known fields.
      getUnknownFields().writeTo(output);
    }
    
    /**
     * -1 means the size has not been computed yet.
     */
    private int memoizedSerializedSize = -1;
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
    
      // Example: command CONTINUE plus offset 300 gives 1 tag byte + 1 value byte for field 1, and
      // 1 tag byte + 2 varint bytes for 300, so 5 bytes before unknown fields.
      size = 0;
      if ((bitField0_ & 1) == 1) {
        size += CodedOutputStream
          .computeEnumSize(1, firmwareUpdateCmd_.getNumber());
      }
      if ((bitField0_ & 2) == 2) {
        size += CodedOutputStream
          .computeUInt32Size(2, firmwareTotalLength_);
      }
      if ((bitField0_ & 4) == 4) {
        size += CodedOutputStream
          .computeUInt32Size(3, offset_);
      }
      if ((bitField0_ & 8) == 8) {
        // Counts tag, length prefix and payload: 10 data bytes take 1 + 1 + 10 = 12 bytes.
        size += CodedOutputStream
          .computeBytesSize(4, data_);
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Delegates the Java serialization replacement to GeneratedMessage.
     */
    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      return super.writeReplace();
    }
    
    /**
     * All these overloads delegate to PARSER, so input without firmware_update_cmd fails with
     * InvalidProtocolBufferException.
     */
    public static FirmwareUpdate parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static FirmwareUpdate parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static FirmwareUpdate parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static FirmwareUpdate parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static FirmwareUpdate parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static FirmwareUpdate parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then that many bytes, so several messages can share one
     * stream; returns null if the stream is already at its end.
     */
    public static FirmwareUpdate parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static FirmwareUpdate parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static FirmwareUpdate parseFrom(
        CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static FirmwareUpdate parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Starts from the prototype's set fields and unknown fields.
     */
    public static Builder newBuilder(FirmwareUpdate prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Builder attached to a parent builder, which is notified through onChanged when this one
     * changes.
     */
    @Override
    protected Builder newBuilderForType(
        GeneratedMessage.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Mutable counterpart of FirmwareUpdate with its own presence bits; buildPartial copies its
     * state into a new message and build additionally requires firmware_update_cmd.
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder>
       implements FirmwareUpdateOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return internal_static_intel_FirmwareUpdate_descriptor;
      }

      @Override
      protected GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return internal_static_intel_FirmwareUpdate_fieldAccessorTable
            .ensureFieldAccessorsInitialized(FirmwareUpdate.class, FirmwareUpdate.Builder.class);
      }

      // Construct using com.intel.messages.core.IntelFirmwareUpdateProto.FirmwareUpdate.newBuilder()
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

      /**
       * Restores every default and clears each presence bit, so all has methods return false
       * afterwards.
       */
      @Override
      public Builder clear() {
        super.clear();
        firmwareUpdateCmd_ = firmwareOperation.START;
        bitField0_ = (bitField0_ & ~1);
        firmwareTotalLength_ = 0;
        bitField0_ = (bitField0_ & ~2);
        offset_ = 0;
        bitField0_ = (bitField0_ & ~4);
        data_ = ByteString.EMPTY;
        bitField0_ = (bitField0_ & ~8);
        return this;
      }

      /**
       * Copies through buildPartial, so a builder that still lacks the required field can be
       * cloned.
       */
      @Override
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return internal_static_intel_FirmwareUpdate_descriptor;
      }

      @Override
      public FirmwareUpdate getDefaultInstanceForType() {
        return FirmwareUpdate.getDefaultInstance();
      }

      /**
       * Throws when firmware_update_cmd was never set; for example
       * newBuilder().setOffset(0).build() fails while buildPartial on the same builder succeeds.
       */
      @Override
      public FirmwareUpdate build() {
        FirmwareUpdate result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies every value, defaults included, and transfers presence bits one by one, so only
       * bits 1, 2, 4 and 8 reach the message; no required-field check happens here.
       */
      @Override
      public FirmwareUpdate buildPartial() {
        FirmwareUpdate result = new FirmwareUpdate(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 1) == 1)) {
          to_bitField0_ |= 1;
        }
        result.firmwareUpdateCmd_ = firmwareUpdateCmd_;
        if (((from_bitField0_ & 2) == 2)) {
          to_bitField0_ |= 2;
        }
        result.firmwareTotalLength_ = firmwareTotalLength_;
        if (((from_bitField0_ & 4) == 4)) {
          to_bitField0_ |= 4;
        }
        result.offset_ = offset_;
        if (((from_bitField0_ & 8) == 8)) {
          to_bitField0_ |= 8;
        }
        result.data_ = data_;
        result.bitField0_ = to_bitField0_;
        // Notifies the builder framework that a message was built from this builder.
        onBuilt();
        return result;
      }

      /**
       * Uses the typed merge for FirmwareUpdate and otherwise falls back to the superclass's
       * descriptor-driven merge.
       */
      @Override
      public Builder mergeFrom(Message other) {
        if (other instanceof FirmwareUpdate) {
          return mergeFrom((FirmwareUpdate)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Overwrites each field that other has set and keeps the rest; a builder with offset 10
       * merged with a message holding only data keeps offset 10.
       */
      public Builder mergeFrom(FirmwareUpdate other) {
        if (other == FirmwareUpdate.getDefaultInstance()) return this;
        if (other.hasFirmwareUpdateCmd()) {
          setFirmwareUpdateCmd(other.getFirmwareUpdateCmd());
        }
        if (other.hasFirmwareTotalLength()) {
          setFirmwareTotalLength(other.getFirmwareTotalLength());
        }
        if (other.hasOffset()) {
          setOffset(other.getOffset());
        }
        if (other.hasData()) {
          setData(other.getData());
        }
        // Unknown fields are merged into the existing set, not replacing it.
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      @Override
      public final boolean isInitialized() {
        // Reads the presence bit directly without caching, because builder fields can still
        // change.
        return hasFirmwareUpdateCmd();
      }

      /**
       * Parses a temporary message and merges it; on error the partial message is merged before
       * rethrowing, so the builder can hold partly read data after the exception.
       */
      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        FirmwareUpdate parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (FirmwareUpdate) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Same bit layout as the message's bitField0_.
       */
      private int bitField0_;

      // required .intel.FirmwareUpdate.firmwareOperation firmware_update_cmd = 1;
      private firmwareOperation firmwareUpdateCmd_ = firmwareOperation.START;
      @Override
      public boolean hasFirmwareUpdateCmd() {
        return (bitField0_ & 1) == 1;
      }
      @Override
      public firmwareOperation getFirmwareUpdateCmd() {
        return firmwareUpdateCmd_;
      }
      /**
       * Null is rejected so the field always holds a constant for getNumber during writing.
       */
      public Builder setFirmwareUpdateCmd(firmwareOperation value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 1;
        firmwareUpdateCmd_ = value;
        onChanged();
        return this;
      }
      /**
       * After this, build fails until the command is set again.
       */
      public Builder clearFirmwareUpdateCmd() {
        bitField0_ = (bitField0_ & ~1);
        firmwareUpdateCmd_ = firmwareOperation.START;
        onChanged();
        return this;
      }

      // optional uint32 firmware_total_length = 2;
      private int firmwareTotalLength_ = 0;
      @Override
      public boolean hasFirmwareTotalLength() {
        return (bitField0_ & 2) == 2;
      }
      @Override
      public int getFirmwareTotalLength() {
        return firmwareTotalLength_;
      }
      /**
       * No range check; any int is accepted and written as uint32, so negative values encode as
       * large unsigned ones.
       */
      public Builder setFirmwareTotalLength(int value) {
        bitField0_ |= 2;
        firmwareTotalLength_ = value;
        onChanged();
        return this;
      }
      public Builder clearFirmwareTotalLength() {
        bitField0_ = (bitField0_ & ~2);
        firmwareTotalLength_ = 0;
        onChanged();
        return this;
      }

      // optional uint32 offset = 3;
      private int offset_ = 0;
      @Override
      public boolean hasOffset() {
        return (bitField0_ & 4) == 4;
      }
      @Override
      public int getOffset() {
        return offset_;
      }
      public Builder setOffset(int value) {
        bitField0_ |= 4;
        offset_ = value;
        onChanged();
        return this;
      }
      public Builder clearOffset() {
        bitField0_ = (bitField0_ & ~4);
        offset_ = 0;
        onChanged();
        return this;
      }

      // optional bytes data = 4;
      private ByteString data_ = ByteString.EMPTY;
      @Override
      public boolean hasData() {
        return (bitField0_ & 8) == 8;
      }
      @Override
      public ByteString getData() {
        return data_;
      }
      /**
       * Null is rejected so size computation and writing always have a ByteString.
       */
      public Builder setData(ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 8;
        data_ = value;
        onChanged();
        return this;
      }
      /**
       * Resets to the default instance's data, which initFields set to the empty ByteString.
       */
      public Builder clearData() {
        bitField0_ = (bitField0_ & ~8);
        data_ = getDefaultInstance().getData();
        onChanged();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:intel.FirmwareUpdate)
    }

    static {
      // initFields is required here because the noInit constructor leaves the enum and ByteString
      // fields null.
      defaultInstance = new FirmwareUpdate(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:intel.FirmwareUpdate)
  }

  /**
   * Read-only view implemented by both FirmwareUpdateState and its Builder.
   */
  public interface FirmwareUpdateStateOrBuilder extends MessageOrBuilder {

    // required .intel.FirmwareUpdateState.respType firmware_update_state = 1;
    boolean hasFirmwareUpdateState();
    /**
     * Returns IDLE when the field is absent.
     */
    FirmwareUpdateState.respType getFirmwareUpdateState();
  }

  /**
   * Reply message with one required enum field and a single presence bit; parsing, sizing and
   * building follow the same steps as FirmwareUpdate.
   */
  public static final class FirmwareUpdateState extends
      GeneratedMessage implements FirmwareUpdateStateOrBuilder {
    // Use FirmwareUpdateState.newBuilder() to construct.
    private FirmwareUpdateState(GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private FirmwareUpdateState(boolean noInit) {
      this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private static final FirmwareUpdateState defaultInstance;
    public static FirmwareUpdateState getDefaultInstance() {
      return defaultInstance;
    }

    @Override
    public FirmwareUpdateState getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }

    /**
     * Recognizes only tag 8 (field 1, varint); every other tag is stored as unknown, and end of
     * input or an end-group tag stops the loop.
     */
    private FirmwareUpdateState(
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
              respType value = respType.valueOf(rawValue);
              // A number such as 2 is kept as unknown varint field 1 with the bit clear, so
              // parseFrom on those bytes fails because the required field is then missing.
              if (value == null) {
                unknownFields.mergeVarintField(1, rawValue);
              } else {
                bitField0_ |= 1;
                firmwareUpdateState_ = value;
              }
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaches the partly filled message so Builder.mergeFrom can keep what was read.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs on success and failure alike, so a partial message still receives its unknown
        // fields.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }

    public static final Descriptors.Descriptor
        getDescriptor() {
      return internal_static_intel_FirmwareUpdateState_descriptor;
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return internal_static_intel_FirmwareUpdateState_fieldAccessorTable
          .ensureFieldAccessorsInitialized(FirmwareUpdateState.class, FirmwareUpdateState.Builder.class);
    }

    /**
     * Shared by all parseFrom overloads; the AbstractParser parseFrom variants reject a result
     * whose required field is missing.
     */
    public static Parser<FirmwareUpdateState> PARSER =
        new AbstractParser<FirmwareUpdateState>() {
      @Override
      public FirmwareUpdateState parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new FirmwareUpdateState(input, extensionRegistry);
      }
    };

    @Override
    public Parser<FirmwareUpdateState> getParserForType() {
      return PARSER;
    }

    /**
     * Values of field 1; as in firmwareOperation, each constant keeps a declaration index and a
     * wire number.
     */
    public enum respType
        implements ProtocolMessageEnum {
      IDLE(0, 0),
      STARTED(1, 1),
      ;

      public static final int IDLE_VALUE = 0;
      public static final int STARTED_VALUE = 1;

      @Override
      public final int getNumber() { return value; }
      
      /**
       * Returns null for numbers other than 0 and 1, which the parser keeps as unknown data.
       */
      public static respType valueOf(int value) {
        switch (value) {
          case 0: return IDLE;
          case 1: return STARTED;
          default: return null;
        }
      }
      
      public static Internal.EnumLiteMap<respType>
          internalGetValueMap() {
        return internalValueMap;
      }
      private static Internal.EnumLiteMap<respType>
          internalValueMap =
            new Internal.EnumLiteMap<respType>() {
              @Override
              public respType findValueByNumber(int number) {
                return respType.valueOf(number);
              }
            };
      
      @Override
      public final Descriptors.EnumValueDescriptor
          getValueDescriptor() {
        // Looks up by declaration index, matching the descriptor's value order.
        return getDescriptor().getValues().get(index);
      }
      @Override
      public final Descriptors.EnumDescriptor
          getDescriptorForType() {
        return getDescriptor();
      }
      public static final Descriptors.EnumDescriptor
          getDescriptor() {
        // This enum is the first (index 0) enum nested in FirmwareUpdateState's descriptor.
        return FirmwareUpdateState.getDescriptor().getEnumTypes().get(0);
      }
      
      /**
       * Cached because each values() call returns a new array.
       */
      private static final respType[] VALUES = values();
      public static respType valueOf(
          Descriptors.EnumValueDescriptor desc) {
        if (desc.getType() != getDescriptor()) {
          throw new IllegalArgumentException(
            "EnumValueDescriptor is not for this type.");
        }
        return VALUES[desc.getIndex()];
      }
      
      private final int index;
      private final int value;
      
      private respType(int index, int value) {
        this.index = index;
        this.value = value;
      }
    }
    
    /**
     * Only bit 1 is used, for firmware_update_state.
     */
    private int bitField0_;
    // required .intel.FirmwareUpdateState.respType firmware_update_state = 1;
    public static final int FIRMWARE_UPDATE_STATE_FIELD_NUMBER = 1;
    private respType firmwareUpdateState_;
    @Override
    public boolean hasFirmwareUpdateState() { return (bitField0_ & 1) == 1; }
    @Override
    public respType getFirmwareUpdateState() { return firmwareUpdateState_; }
    
    /**
     * Getter default when the field is absent.
     */
    private void initFields() {
      firmwareUpdateState_ = respType.IDLE;
    }
    /**
     * Cached answer: -1 not yet computed, 0 false, 1 true.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      if (!hasFirmwareUpdateState()) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }
    
    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Fills the cached size before writing; the returned value is not used here.
      getSerializedSize();
      if ((bitField0_ & 1) == 1) {
        output.writeEnum(1, firmwareUpdateState_.getNumber());
      }
      getUnknownFields().writeTo(output);
    }
    
    /**
     * -1 means not computed; a set field always takes 2 bytes, one tag and one value byte, even
     * for IDLE, because presence and not value decides whether it is written.
     */
    private int memoizedSerializedSize = -1;
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
    
      size = 0;
      if ((bitField0_ & 1) == 1) {
        size += CodedOutputStream
          .computeEnumSize(1, firmwareUpdateState_.getNumber());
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
    
    /**
     * All overloads delegate to PARSER and fail when firmware_update_state is missing.
     */
    public static FirmwareUpdateState parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static FirmwareUpdateState parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static FirmwareUpdateState parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static FirmwareUpdateState parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static FirmwareUpdateState parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static FirmwareUpdateState parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Length-prefixed read for streams holding several messages; returns null if the stream is
     * already at its end.
     */
    public static FirmwareUpdateState parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static FirmwareUpdateState parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static FirmwareUpdateState parseFrom(
        CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static FirmwareUpdateState parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Starts from the prototype's set field and unknown fields.
     */
    public static Builder newBuilder(FirmwareUpdateState prototype) {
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
    /**
     * Mutable counterpart of FirmwareUpdateState; build requires the state field to be set.
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder>
       implements FirmwareUpdateStateOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return internal_static_intel_FirmwareUpdateState_descriptor;
      }

      @Override
      protected GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return internal_static_intel_FirmwareUpdateState_fieldAccessorTable
            .ensureFieldAccessorsInitialized(FirmwareUpdateState.class, FirmwareUpdateState.Builder.class);
      }

      // Construct using com.intel.messages.core.IntelFirmwareUpdateProto.FirmwareUpdateState.newBuilder()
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
        // Restores IDLE and clears the presence bit, so build fails until the state is set again.
        super.clear();
        firmwareUpdateState_ = respType.IDLE;
        bitField0_ = (bitField0_ & ~1);
        return this;
      }

      @Override
      public Builder clone() {
        // Copies through buildPartial, so an incomplete builder can still be cloned.
        return create().mergeFrom(buildPartial());
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return internal_static_intel_FirmwareUpdateState_descriptor;
      }

      @Override
      public FirmwareUpdateState getDefaultInstanceForType() {
        return FirmwareUpdateState.getDefaultInstance();
      }

      @Override
      public FirmwareUpdateState build() {
        // Throws when firmware_update_state was never set.
        FirmwareUpdateState result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public FirmwareUpdateState buildPartial() {
        // Copies value and presence bit into a new message without any required-field check.
        FirmwareUpdateState result = new FirmwareUpdateState(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 1) == 1)) {
          to_bitField0_ |= 1;
        }
        result.firmwareUpdateState_ = firmwareUpdateState_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      @Override
      public Builder mergeFrom(Message other) {
        // Uses the typed merge for FirmwareUpdateState and otherwise the superclass's
        // descriptor-driven merge.
        if (other instanceof FirmwareUpdateState) {
          return mergeFrom((FirmwareUpdateState)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(FirmwareUpdateState other) {
        // Copies the state only when other has it set; unknown fields are merged in either case.
        if (other == FirmwareUpdateState.getDefaultInstance()) return this;
        if (other.hasFirmwareUpdateState()) {
          setFirmwareUpdateState(other.getFirmwareUpdateState());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return hasFirmwareUpdateState();
      }

      /**
       * On a parse error the partial message is merged before rethrowing, so the builder may
       * change even though the call fails.
       */
      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        FirmwareUpdateState parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (FirmwareUpdateState) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      // required .intel.FirmwareUpdateState.respType firmware_update_state = 1;
      private respType firmwareUpdateState_ = respType.IDLE;
      @Override
      public boolean hasFirmwareUpdateState() {
        return (bitField0_ & 1) == 1;
      }
      @Override
      public respType getFirmwareUpdateState() {
        return firmwareUpdateState_;
      }
      /**
       * Null is rejected so the field always holds a constant for writing.
       */
      public Builder setFirmwareUpdateState(respType value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 1;
        firmwareUpdateState_ = value;
        onChanged();
        return this;
      }
      public Builder clearFirmwareUpdateState() {
        bitField0_ = (bitField0_ & ~1);
        firmwareUpdateState_ = respType.IDLE;
        onChanged();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:intel.FirmwareUpdateState)
    }

    static {
      // initFields is required because the noInit constructor leaves the enum field null.
      defaultInstance = new FirmwareUpdateState(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:intel.FirmwareUpdateState)
  }

  static {
    // Serialized descriptor of IntelFirmwareUpdate.proto
    String[] descriptorData = {
      "\n\031IntelFirmwareUpdate.proto\022\005intel\"\301\001\n\016" +
      "FirmwareUpdate\022D\n\023firmware_update_cmd\030\001 \002(" +
      "\0162\'.intel.FirmwareUpdate.firmwareOperation\022\035\n\025" +
      "firmware_total_length\030\002 \001(\r\022\016\n\006offset" +
      "\030\003 \001(\r\022\014\n\004data\030\004 \001(\014\",\n" +
      "\021firmwareOperation\022\t\n\005START\020\000\022\014\n\010" +
      "CONTINUE\020\001\"|\n\023FirmwareUpdateState\022B\n\025firmw" +
      "are_update_state\030\001 \002(\0162#.intel.FirmwareUpdateSta" +
      "te.respType\"!\n\010respType\022\010\n\004IDLE\020\000\022" +
      "\013\n\007STARTED\020\001B3\n\027com.intel.messages.coreB" +
      "\030IntelFirmwareUpdateProto"
    };
    // Callback run once the descriptor data is parsed; it stores the root so getDescriptor works,
    // and returns null because no extensions need registering.
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
        @Override
        public ExtensionRegistry assignDescriptors(
            Descriptors.FileDescriptor root) {
          descriptor = root;
          return null;
        }
      };
    // Parses the serialized descriptor with an empty dependency array; it must run before the
    // lines below, which read getDescriptor().
    Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
        }, assigner);
    // Message types come in declaration order, so index 0 is FirmwareUpdate.
    internal_static_intel_FirmwareUpdate_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The accessor table finds getters, has methods and setters by these names in field order;
    // renaming or reordering them breaks reflective access.
    internal_static_intel_FirmwareUpdate_fieldAccessorTable = new
      GeneratedMessage.FieldAccessorTable(
        internal_static_intel_FirmwareUpdate_descriptor,
        new String[] { "FirmwareUpdateCmd", "FirmwareTotalLength", "Offset", "Data", });
    // Index 1 is FirmwareUpdateState.
    internal_static_intel_FirmwareUpdateState_descriptor =
      getDescriptor().getMessageTypes().get(1);
    // One name for the single field, resolved the same way as the FirmwareUpdate table.
    internal_static_intel_FirmwareUpdateState_fieldAccessorTable = new
      GeneratedMessage.FieldAccessorTable(
        internal_static_intel_FirmwareUpdateState_descriptor,
        new String[] { "FirmwareUpdateState", });
  }

  // @@protoc_insertion_point(outer_class_scope)
}
