// Message classes for IntelCommon.proto in protobuf-java 2.5 GeneratedMessage style. Schema:
//   message DateTime { optional uint32 year = 1; optional uint32 month = 2; optional uint32 day = 3;
//                      optional uint32 hour = 4; optional uint32 minute = 5; optional uint32 second = 6; }
//   message DeviceName { optional string name = 1; }

package com.intel.messages.common;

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
 * Defines two protobuf message types, a six-field calendar timestamp and a one-string device
 * label, each as an immutable message class with a mutable Builder, and both sharing a read-only
 * interface. Bytes come in through a static PARSER whose parsePartialFrom runs a tag-dispatch
 * constructor. They go out through writeTo, which emits only fields whose bit in bitField0_ is
 * set. Builders collect values and presence bits, then buildPartial copies them into a fresh
 * message. The outer static block rebuilds the file descriptor and creates the per-message
 * descriptors and field accessor tables that getDescriptor and internalGetFieldAccessorTable
 * return.
 */
public final class IntelCommonProto {
  private IntelCommonProto() {}
  /**
   * Has an empty body because neither message declares extensions; callers can still pass a
   * registry the same way they would for other files.
   */
  public static void registerAllExtensions(
      ExtensionRegistry registry) {
  }
  /**
   * Returns the file descriptor stored by the assigner callback in the outer static block; the
   * message descriptors below are looked up from it.
   */
  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * Not final because it is assigned from inside the assigner callback rather than directly in the
   * static block.
   */
  private static Descriptors.FileDescriptor
      descriptor;
  /**
   * Descriptor of the message type at index 0 of the file, set once in the outer static block.
   */
  private static final Descriptors.Descriptor
    internal_static_intel_DateTime_descriptor;
  /**
   * Maps DateTime field names to reflective getters and setters; the method lookups happen lazily
   * on the first ensureFieldAccessorsInitialized call.
   */
  private static
    GeneratedMessage.FieldAccessorTable
      internal_static_intel_DateTime_fieldAccessorTable;
  /**
   * Descriptor of the message type at index 1 of the file, set once in the outer static block.
   */
  private static final Descriptors.Descriptor
    internal_static_intel_DeviceName_descriptor;
  /**
   * Reflective accessor table for DeviceName, built from the single name "Name" in the outer
   * static block.
   */
  private static
    GeneratedMessage.FieldAccessorTable
      internal_static_intel_DeviceName_fieldAccessorTable;

  /**
   * Lets read-only code accept either a built DateTime or a Builder. Each hasX reports whether the
   * field was set or parsed; each getX returns 0 when it was not, so only hasX tells an unset
   * field from a set 0.
   */
  public interface DateTimeOrBuilder extends MessageOrBuilder {

    // optional uint32 year = 1;
    boolean hasYear();
    int getYear();

    // optional uint32 month = 2;
    boolean hasMonth();
    int getMonth();

    // optional uint32 day = 3;
    boolean hasDay();
    int getDay();

    // optional uint32 hour = 4;
    boolean hasHour();
    int getHour();

    // optional uint32 minute = 5;
    boolean hasMinute();
    int getMinute();

    // optional uint32 second = 6;
    boolean hasSecond();
    int getSecond();
  }

  /**
   * Its fields are written only in constructors and in buildPartial before the instance is handed
   * out, which is what lets it cache its serialized size and initialization result.
   */
  public static final class DateTime extends
      GeneratedMessage implements DateTimeOrBuilder {
    // Use DateTime.newBuilder() to construct.
    private DateTime(GeneratedMessage.Builder<?> builder) {
      // Called from buildPartial; taking the builder's unknown fields keeps unrecognized tags from
      // the input through a parse, rebuild and write cycle.
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Only the static initializer calls this, to make the default instance; its values are zeroed
     * afterwards by initFields.
     */
    private DateTime(boolean noInit) {
      this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    /**
     * Shared instance with no field present; Builder.mergeFrom compares against it by identity to
     * skip a merge that would change nothing.
     */
    private static final DateTime defaultInstance;
    public static DateTime getDefaultInstance() {
      return defaultInstance;
    }

    @Override
    public DateTime getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Fields whose tags this class does not recognize; writeTo emits them after the known fields,
     * so they survive re-serialization.
     */
    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }

    /**
     * Reads tags until end of input, where readTag returns 0. A tag is the field number shifted
     * left three bits, ORed with the wire type. Field 1 as a varint is (1 << 3) | 0 = 8, and field
     * 6 is 48. Each recognized tag sets its presence bit and stores the value. A field number seen
     * twice is overwritten, so the last value wins.
     */
    private DateTime(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Zeroes every value before reading so fields absent from the input read as 0; bitField0_
      // starts at 0, so they also report absent.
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
              // Unrecognized tags are copied into the unknown-field builder; a false return, which
              // the library gives for an end-group tag, stops parsing at that point.
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // Field 1 (year) with varint wire type; presence bit 1.
            case 8: {
              bitField0_ |= 1;
              // readUInt32 returns a Java int, so a wire value above 2147483647 comes back
              // negative; writeUInt32 writes the same 32-bit pattern back out.
              year_ = input.readUInt32();
              break;
            }
            // Tags 16, 24, 32, 40 and 48 follow the same rule for fields 2 to 6, with presence
            // bits 2, 4, 8, 16 and 32 in that order.
            case 16: {
              bitField0_ |= 2;
              month_ = input.readUInt32();
              break;
            }
            case 24: {
              bitField0_ |= 4;
              day_ = input.readUInt32();
              break;
            }
            case 32: {
              bitField0_ |= 8;
              hour_ = input.readUInt32();
              break;
            }
            case 40: {
              bitField0_ |= 16;
              minute_ = input.readUInt32();
              break;
            }
            case 48: {
              bitField0_ |= 32;
              second_ = input.readUInt32();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The partly filled message travels on the exception, so Builder.mergeFrom can still merge
        // what was read before the failure.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Other I/O failures are rewrapped so callers see one exception type, still carrying the
        // partial message.
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs on failure too, so the unfinished message attached to the exception has its unknown
        // fields in place.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }

    public static final Descriptors.Descriptor
        getDescriptor() {
      return internal_static_intel_DateTime_descriptor;
    }

    /**
     * The library's reflective accessors, such as getField and setField, go through this table;
     * the two classes tell it where to find the methods named in the table.
     */
    @Override
    protected GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return internal_static_intel_DateTime_fieldAccessorTable
          .ensureFieldAccessorsInitialized(DateTime.class, DateTime.Builder.class);
    }

    /**
     * Every static parseFrom and parseDelimitedFrom overload delegates here. parsePartialFrom
     * builds a message straight from the stream, and the library's parseFrom variants add the
     * initialization check on top.
     */
    public static Parser<DateTime> PARSER =
        new AbstractParser<DateTime>() {
      @Override
      public DateTime parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new DateTime(input, extensionRegistry);
      }
    };

    @Override
    public Parser<DateTime> getParserForType() {
      return PARSER;
    }

    /**
     * Presence bits: 1 year, 2 month, 4 day, 8 hour, 16 minute, 32 second. For example, a message
     * parsed from year and day alone holds 5.
     */
    private int bitField0_;
    // optional uint32 year = 1;
    public static final int YEAR_FIELD_NUMBER = 1;
    private int year_;
    /**
     * Tests bit 1 only; the other hasX methods test their own bit the same way.
     */
    @Override
    public boolean hasYear() { return (bitField0_ & 1) == 1; }
    @Override
    public int getYear() { return year_; }
    
    // optional uint32 month = 2;
    public static final int MONTH_FIELD_NUMBER = 2;
    private int month_;
    @Override
    public boolean hasMonth() { return (bitField0_ & 2) == 2; }
    @Override
    public int getMonth() { return month_; }
    
    // optional uint32 day = 3;
    public static final int DAY_FIELD_NUMBER = 3;
    private int day_;
    @Override
    public boolean hasDay() { return (bitField0_ & 4) == 4; }
    @Override
    public int getDay() { return day_; }
    
    // optional uint32 hour = 4;
    public static final int HOUR_FIELD_NUMBER = 4;
    private int hour_;
    @Override
    public boolean hasHour() { return (bitField0_ & 8) == 8; }
    @Override
    public int getHour() { return hour_; }
    
    // optional uint32 minute = 5;
    public static final int MINUTE_FIELD_NUMBER = 5;
    private int minute_;
    @Override
    public boolean hasMinute() { return (bitField0_ & 16) == 16; }
    @Override
    public int getMinute() { return minute_; }
    
    // optional uint32 second = 6;
    public static final int SECOND_FIELD_NUMBER = 6;
    private int second_;
    @Override
    public boolean hasSecond() { return (bitField0_ & 32) == 32; }
    @Override
    public int getSecond() { return second_; }
    
    /**
     * Sets the schema defaults for the parsing constructor and the default instance; neither
     * touches bitField0_, so all fields stay marked absent.
     */
    private void initFields() {
      year_ = 0;
      month_ = 0;
      day_ = 0;
      hour_ = 0;
      minute_ = 0;
      second_ = 0;
    }
    /**
     * Cache for isInitialized, where -1 means not yet checked and 1 means true. With no required
     * fields the check always resolves to true.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      memoizedIsInitialized = 1;
      return true;
    }
    
    /**
     * Writes present fields in ascending field number, then the unknown fields. getSerializedSize
     * is called first only to fill the size cache; the writes below do not read it.
     */
    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      getSerializedSize();
      if ((bitField0_ & 1) == 1) {
        output.writeUInt32(1, year_);
      }
      if ((bitField0_ & 2) == 2) {
        output.writeUInt32(2, month_);
      }
      if ((bitField0_ & 4) == 4) {
        output.writeUInt32(3, day_);
      }
      if ((bitField0_ & 8) == 8) {
        output.writeUInt32(4, hour_);
      }
      if ((bitField0_ & 16) == 16) {
        output.writeUInt32(5, minute_);
      }
      if ((bitField0_ & 32) == 32) {
        output.writeUInt32(6, second_);
      }
      getUnknownFields().writeTo(output);
    }
    
    /**
     * -1 means not yet computed; the cached value stays valid because a built message's fields no
     * longer change.
     */
    private int memoizedSerializedSize = -1;
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
    
      // Each present field costs one tag byte plus its varint. For example, month 12 and minute 30
      // with no unknown fields gives 2 + 2 = 4. A year of 300 needs a two-byte varint, so that
      // field alone adds 3.
      size = 0;
      if ((bitField0_ & 1) == 1) {
        size += CodedOutputStream
          .computeUInt32Size(1, year_);
      }
      if ((bitField0_ & 2) == 2) {
        size += CodedOutputStream
          .computeUInt32Size(2, month_);
      }
      if ((bitField0_ & 4) == 4) {
        size += CodedOutputStream
          .computeUInt32Size(3, day_);
      }
      if ((bitField0_ & 8) == 8) {
        size += CodedOutputStream
          .computeUInt32Size(4, hour_);
      }
      if ((bitField0_ & 16) == 16) {
        size += CodedOutputStream
          .computeUInt32Size(5, minute_);
      }
      if ((bitField0_ & 32) == 32) {
        size += CodedOutputStream
          .computeUInt32Size(6, second_);
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Hands Java serialization of this message to the library's replacement object rather than
     * serializing these fields directly.
     */
    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      return super.writeReplace();
    }
    
    /**
     * These parseFrom overloads all delegate to PARSER. The ones taking an ExtensionRegistryLite
     * pass it on to parseUnknownField, which only matters for messages with extensions.
     */
    public static DateTime parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static DateTime parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static DateTime parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static DateTime parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static DateTime parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static DateTime parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can
     * follow one another on one stream; returns null if the stream is already at its end.
     */
    public static DateTime parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static DateTime parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static DateTime parseFrom(
        CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static DateTime parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * newBuilder starts empty. newBuilder(prototype) copies only the prototype's present fields
     * and its unknown fields. toBuilder does the same for this message and leaves it unchanged.
     */
    public static Builder newBuilder() { return Builder.create(); }
    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(DateTime prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Used for a builder nested under a parent builder; the parent link lets onChanged report
     * edits upward.
     */
    @Override
    protected Builder newBuilderForType(
        GeneratedMessage.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Keeps its own copies of the values and presence bits, separate from any message it has
     * built, so editing after build does not alter earlier results.
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder>
       implements DateTimeOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return internal_static_intel_DateTime_descriptor;
      }

      @Override
      protected GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return internal_static_intel_DateTime_fieldAccessorTable
            .ensureFieldAccessorsInitialized(DateTime.class, DateTime.Builder.class);
      }

      // Construct using com.intel.messages.common.IntelCommonProto.DateTime.newBuilder()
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
      /**
       * Shared by newBuilder and clone.
       */
      private static Builder create() {
        return new Builder();
      }

      /**
       * Resets each value to 0 and drops its presence bit; super.clear also discards the builder's
       * unknown fields.
       */
      @Override
      public Builder clear() {
        super.clear();
        year_ = 0;
        bitField0_ = (bitField0_ & ~1);
        month_ = 0;
        bitField0_ = (bitField0_ & ~2);
        day_ = 0;
        bitField0_ = (bitField0_ & ~4);
        hour_ = 0;
        bitField0_ = (bitField0_ & ~8);
        minute_ = 0;
        bitField0_ = (bitField0_ & ~16);
        second_ = 0;
        bitField0_ = (bitField0_ & ~32);
        return this;
      }

      /**
       * Takes a snapshot through buildPartial and merges it into a fresh builder, so fields absent
       * here stay absent in the copy.
       */
      @Override
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return internal_static_intel_DateTime_descriptor;
      }

      @Override
      public DateTime getDefaultInstanceForType() {
        return DateTime.getDefaultInstance();
      }

      /**
       * DateTime.isInitialized always returns true, so this check never throws and the result
       * equals buildPartial.
       */
      @Override
      public DateTime build() {
        DateTime result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Values are copied whether or not they are set, but only set bits are carried over. An
       * unset field goes across as 0 and reads as absent. For example, a builder bitField0_ of 2
       * yields a message where hasMonth is true and hasYear is false.
       */
      @Override
      public DateTime buildPartial() {
        DateTime result = new DateTime(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 1) == 1)) {
          to_bitField0_ |= 1;
        }
        result.year_ = year_;
        if (((from_bitField0_ & 2) == 2)) {
          to_bitField0_ |= 2;
        }
        result.month_ = month_;
        if (((from_bitField0_ & 4) == 4)) {
          to_bitField0_ |= 4;
        }
        result.day_ = day_;
        if (((from_bitField0_ & 8) == 8)) {
          to_bitField0_ |= 8;
        }
        result.hour_ = hour_;
        if (((from_bitField0_ & 16) == 16)) {
          to_bitField0_ |= 16;
        }
        result.minute_ = minute_;
        if (((from_bitField0_ & 32) == 32)) {
          to_bitField0_ |= 32;
        }
        result.second_ = second_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      /**
       * Same-type messages take the typed path below; any other Message goes to the library's
       * reflective merge, which matches fields by descriptor.
       */
      @Override
      public Builder mergeFrom(Message other) {
        if (other instanceof DateTime) {
          return mergeFrom((DateTime)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Only present fields are copied, overwriting this builder's values; absent ones leave the
       * builder alone. For example, a builder holding year 5, merged with a message holding only
       * month 3, ends with year 5 and month 3.
       */
      public Builder mergeFrom(DateTime other) {
        if (other == DateTime.getDefaultInstance()) return this;
        if (other.hasYear()) {
          setYear(other.getYear());
        }
        if (other.hasMonth()) {
          setMonth(other.getMonth());
        }
        if (other.hasDay()) {
          setDay(other.getDay());
        }
        if (other.hasHour()) {
          setHour(other.getHour());
        }
        if (other.hasMinute()) {
          setMinute(other.getMinute());
        }
        if (other.hasSecond()) {
          setSecond(other.getSecond());
        }
        // Unknown fields from both sides are combined rather than replaced.
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      /**
       * No required fields, so a builder is always ready to build.
       */
      @Override
      public final boolean isInitialized() {
        return true;
      }

      /**
       * Parses a whole message first and then merges it, rather than writing into this builder
       * field by field. On a parse error, the partial message from the exception is merged in the
       * finally block before the exception propagates, so fields read before the failure stay in
       * this builder.
       */
      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        DateTime parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (DateTime) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * The builder's own presence bits, laid out like the message's: 1 for year through 32 for
       * second.
       */
      private int bitField0_;

      // optional uint32 year = 1;
      private int year_ = 0;
      @Override
      public boolean hasYear() {
        return (bitField0_ & 1) == 1;
      }
      @Override
      public int getYear() {
        return year_;
      }
      /**
       * Marks year present even when the value is 0, so a set 0 is written out while an unset
       * field is not; onChanged notifies any parent builder.
       */
      public Builder setYear(int value) {
        bitField0_ |= 1;
        year_ = value;
        onChanged();
        return this;
      }
      /**
       * Drops the bit and restores 0, so the field is left out of output again.
       */
      public Builder clearYear() {
        bitField0_ = (bitField0_ & ~1);
        year_ = 0;
        onChanged();
        return this;
      }

      // optional uint32 month = 2;
      private int month_ = 0;
      @Override
      public boolean hasMonth() {
        return (bitField0_ & 2) == 2;
      }
      @Override
      public int getMonth() {
        return month_;
      }
      /**
       * Sets bit 2 for month, following the same pattern as setYear.
       */
      public Builder setMonth(int value) {
        bitField0_ |= 2;
        month_ = value;
        onChanged();
        return this;
      }
      public Builder clearMonth() {
        bitField0_ = (bitField0_ & ~2);
        month_ = 0;
        onChanged();
        return this;
      }

      // optional uint32 day = 3;
      private int day_ = 0;
      @Override
      public boolean hasDay() {
        return (bitField0_ & 4) == 4;
      }
      @Override
      public int getDay() {
        return day_;
      }
      /**
       * Sets bit 4 for day, following the same pattern as setYear.
       */
      public Builder setDay(int value) {
        bitField0_ |= 4;
        day_ = value;
        onChanged();
        return this;
      }
      public Builder clearDay() {
        bitField0_ = (bitField0_ & ~4);
        day_ = 0;
        onChanged();
        return this;
      }

      // optional uint32 hour = 4;
      private int hour_ = 0;
      @Override
      public boolean hasHour() {
        return (bitField0_ & 8) == 8;
      }
      @Override
      public int getHour() {
        return hour_;
      }
      /**
       * Sets bit 8 for hour, following the same pattern as setYear.
       */
      public Builder setHour(int value) {
        bitField0_ |= 8;
        hour_ = value;
        onChanged();
        return this;
      }
      public Builder clearHour() {
        bitField0_ = (bitField0_ & ~8);
        hour_ = 0;
        onChanged();
        return this;
      }

      // optional uint32 minute = 5;
      private int minute_ = 0;
      @Override
      public boolean hasMinute() {
        return (bitField0_ & 16) == 16;
      }
      @Override
      public int getMinute() {
        return minute_;
      }
      /**
       * Sets bit 16 for minute, following the same pattern as setYear.
       */
      public Builder setMinute(int value) {
        bitField0_ |= 16;
        minute_ = value;
        onChanged();
        return this;
      }
      public Builder clearMinute() {
        bitField0_ = (bitField0_ & ~16);
        minute_ = 0;
        onChanged();
        return this;
      }

      // optional uint32 second = 6;
      private int second_ = 0;
      @Override
      public boolean hasSecond() {
        return (bitField0_ & 32) == 32;
      }
      @Override
      public int getSecond() {
        return second_;
      }
      /**
       * Sets bit 32 for second, the highest presence bit in use.
       */
      public Builder setSecond(int value) {
        bitField0_ |= 32;
        second_ = value;
        onChanged();
        return this;
      }
      public Builder clearSecond() {
        bitField0_ = (bitField0_ & ~32);
        second_ = 0;
        onChanged();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:intel.DateTime)
    }

    static {
      // Creates the shared empty instance once at class load; initFields zeroes its values and
      // bitField0_ stays 0.
      defaultInstance = new DateTime(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:intel.DateTime)
  }

  /**
   * getName and getNameBytes expose the same value, as text or as UTF-8 bytes.
   */
  public interface DeviceNameOrBuilder extends MessageOrBuilder {

    // optional string name = 1;
    boolean hasName();
    String getName();
    ByteString
        getNameBytes();
  }

  /**
   * Its content never changes after build, but the single field switches lazily between String and
   * ByteString forms as callers ask for one or the other.
   */
  public static final class DeviceName extends
      GeneratedMessage implements DeviceNameOrBuilder {
    // Use DeviceName.newBuilder() to construct.
    private DeviceName(GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private DeviceName(boolean noInit) {
      this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    /**
     * Shared instance with name absent; Builder.mergeFrom and clearName both refer to it.
     */
    private static final DeviceName defaultInstance;
    public static DeviceName getDefaultInstance() {
      return defaultInstance;
    }

    @Override
    public DeviceName getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }

    /**
     * Only tag 10 is recognized: field 1 with length-delimited wire type, (1 << 3) | 2. Everything
     * else goes to unknown fields, with the same end and error handling as the DateTime parsing
     * constructor.
     */
    private DeviceName(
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
              bitField0_ |= 1;
              // Kept as raw bytes; decoding to text waits until getName is called.
              name_ = input.readBytes();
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
      return internal_static_intel_DeviceName_descriptor;
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return internal_static_intel_DeviceName_fieldAccessorTable
          .ensureFieldAccessorsInitialized(DeviceName.class, DeviceName.Builder.class);
    }

    public static Parser<DeviceName> PARSER =
        new AbstractParser<DeviceName>() {
      @Override
      public DeviceName parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new DeviceName(input, extensionRegistry);
      }
    };

    @Override
    public Parser<DeviceName> getParserForType() {
      return PARSER;
    }

    /**
     * Only bit 1 is used, marking name present.
     */
    private int bitField0_;
    // optional string name = 1;
    public static final int NAME_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString; both accessors below convert it and replace it with
     * the converted form on demand.
     */
    private Object name_;
    @Override
    public boolean hasName() { return (bitField0_ & 1) == 1; }
    /**
     * Decodes stored bytes as UTF-8, but caches the String only if the bytes were valid UTF-8.
     * Otherwise the bytes stay in place, so getNameBytes and writeTo still return them exactly,
     * and each call decodes again.
     */
    @Override
    public String getName() {
      Object ref = name_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          name_ = s;
        }
        return s;
      }
    }
    /**
     * Encodes a cached String to UTF-8 and keeps the bytes in its place, so repeated serialization
     * does not re-encode; a later getName decodes them again.
     */
    @Override
    public ByteString
        getNameBytes() {
      Object ref = name_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        name_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    
    private void initFields() {
      name_ = "";
    }
    /**
     * Resolves to true on first call, as in DateTime, because the name field is optional.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      memoizedIsInitialized = 1;
      return true;
    }
    
    /**
     * Writes the name as length-prefixed bytes only when bit 1 is set, so a name explicitly set to
     * the empty string is written while an unset one is not.
     */
    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      getSerializedSize();
      if ((bitField0_ & 1) == 1) {
        output.writeBytes(1, getNameBytes());
      }
      getUnknownFields().writeTo(output);
    }
    
    private int memoizedSerializedSize = -1;
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
    
      // A present name costs one tag byte, a varint length and the bytes. For example, the
      // three-byte name "lab" adds 1 + 1 + 3 = 5.
      size = 0;
      if ((bitField0_ & 1) == 1) {
        size += CodedOutputStream
          .computeBytesSize(1, getNameBytes());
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
     * These static parse overloads all delegate to PARSER, as in DateTime; the delimited forms
     * expect a varint length prefix.
     */
    public static DeviceName parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static DeviceName parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static DeviceName parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static DeviceName parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static DeviceName parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static DeviceName parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static DeviceName parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static DeviceName parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static DeviceName parseFrom(
        CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static DeviceName parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * newBuilder(prototype) and toBuilder copy the name in whatever form the prototype currently
     * holds.
     */
    public static Builder newBuilder() { return Builder.create(); }
    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(DeviceName prototype) {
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
     * Mirrors DeviceName's String-or-ByteString storage so names can move between builder and
     * message without conversion.
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder>
       implements DeviceNameOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return internal_static_intel_DeviceName_descriptor;
      }

      @Override
      protected GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return internal_static_intel_DeviceName_fieldAccessorTable
            .ensureFieldAccessorsInitialized(DeviceName.class, DeviceName.Builder.class);
      }

      // Construct using com.intel.messages.common.IntelCommonProto.DeviceName.newBuilder()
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
       * Restores the empty name and drops bit 1; super.clear also discards unknown fields.
       */
      @Override
      public Builder clear() {
        super.clear();
        name_ = "";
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
        return internal_static_intel_DeviceName_descriptor;
      }

      @Override
      public DeviceName getDefaultInstanceForType() {
        return DeviceName.getDefaultInstance();
      }

      @Override
      public DeviceName build() {
        DeviceName result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public DeviceName buildPartial() {
        // name_ is passed over in its current form, String or ByteString; both are immutable, so
        // message and builder can hold the same object.
        DeviceName result = new DeviceName(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 1) == 1)) {
          to_bitField0_ |= 1;
        }
        result.name_ = name_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      @Override
      public Builder mergeFrom(Message other) {
        if (other instanceof DeviceName) {
          return mergeFrom((DeviceName)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Reads other.name_ directly instead of calling getName, so no UTF-8 decoding or encoding
       * happens during the merge.
       */
      public Builder mergeFrom(DeviceName other) {
        if (other == DeviceName.getDefaultInstance()) return this;
        if (other.hasName()) {
          bitField0_ |= 1;
          name_ = other.name_;
          onChanged();
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      /**
       * As in DateTime, a partial message from a failed parse is still merged before the exception
       * propagates.
       */
      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        DeviceName parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (DeviceName) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      // optional string name = 1;
      private Object name_ = "";
      @Override
      public boolean hasName() {
        return (bitField0_ & 1) == 1;
      }
      /**
       * Decodes stored bytes as UTF-8 and keeps the resulting String in their place; a later
       * getNameBytes encodes that String again.
       */
      @Override
      public String getName() {
        Object ref = name_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          name_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      @Override
      public ByteString
          getNameBytes() {
        Object ref = name_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8((String) ref);
          name_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * Throws NullPointerException before touching any state, so a rejected call leaves the
       * builder unchanged; the String is stored as given and encoded only when bytes are needed.
       */
      public Builder setName(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 1;
        name_ = value;
        onChanged();
        return this;
      }
      /**
       * Takes the default instance's name, which initFields set to the empty string, and drops bit
       * 1 so the field is omitted from output.
       */
      public Builder clearName() {
        bitField0_ = (bitField0_ & ~1);
        name_ = getDefaultInstance().getName();
        onChanged();
        return this;
      }
      /**
       * Stores the bytes without checking UTF-8 validity; getName replaces malformed sequences
       * when it decodes them.
       */
      public Builder setNameBytes(
          ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 1;
        name_ = value;
        onChanged();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:intel.DeviceName)
    }

    static {
      // Created once at class load, with the name at its default and bit 1 clear.
      defaultInstance = new DeviceName(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:intel.DeviceName)
  }

  static {
    // Serialized descriptor of IntelCommon.proto
    String[] descriptorData = {
      "\n\021IntelCommon.proto\022\005intel\"b\n\010DateTime\022" +
      "\014\n\004year\030\001 \001(\r\022\r\n\005month\030\002 \001" +
      "(\r\022\013\n\003day\030\003 \001(\r\022\014\n\004hour\030" +
      "\004 \001(\r\022\016\n\006minute\030\005 \001(\r\022\016\n" +
      "\006second\030\006 \001(\r\"\032\n\nDeviceName\022\014\n\004" +
      "name\030\001 \001(\tB-\n\031com.intel.messages.commonB\020In" +
      "telCommonProto"
    };
    // The callback receives the built file descriptor and stores it; returning null tells the
    // library there is no extension registry to fill.
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
        @Override
        public ExtensionRegistry assignDescriptors(
            Descriptors.FileDescriptor root) {
          descriptor = root;
          return null;
        }
      };
    // Builds the file descriptor from the serialized data with no dependency files, and runs the
    // assigner before returning, so getDescriptor below already has a value.
    Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
        }, assigner);
    // Indexes 0 and 1 follow the order in which the messages appear in the serialized descriptor;
    // reordering them there would swap which class gets which descriptor.
    internal_static_intel_DateTime_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // These are the camel-case field names the library uses to find getYear, hasYear, setYear and
    // the like by reflection, so an accessor rename needs a matching change here.
    internal_static_intel_DateTime_fieldAccessorTable = new
      GeneratedMessage.FieldAccessorTable(
        internal_static_intel_DateTime_descriptor,
        new String[] { "Year", "Month", "Day", "Hour", "Minute", "Second", });
    internal_static_intel_DeviceName_descriptor =
      getDescriptor().getMessageTypes().get(1);
    // Same lookup for DeviceName, pairing "Name" with getName, hasName and setName.
    internal_static_intel_DeviceName_fieldAccessorTable = new
      GeneratedMessage.FieldAccessorTable(
        internal_static_intel_DeviceName_descriptor,
        new String[] { "Name", });
  }

  // @@protoc_insertion_point(outer_class_scope)
}
