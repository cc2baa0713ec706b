/*
 * Defines Java message classes for a notification record that holds an optional vibration pattern,
 * an optional LED pattern and an optional startup delay, plus the nested pattern, duration and
 * color types and two enums they are built from. Each message object is fixed once made. It comes
 * either from its Builder through buildPartial or from its private stream constructor, which
 * PARSER and every static parseFrom overload call. writeTo then writes it out, using sizes that
 * getSerializedSize computes once and keeps. Builders keep their own presence bits and move
 * repeated or nested fields into library field builders on request. The static block at the end
 * builds the schema descriptors and the accessor tables that reflective field access needs.
 */
package com.intel.messages.core;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.intel.messages.common.IntelCommonProto;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Only groups the message types; the private constructor stops anyone creating an instance. Its
 * shared state is the static descriptor fields, which the static initializer at the bottom fills
 * in.
 */
public final class IntelNotificationProto {
	private IntelNotificationProto() {
	}

	/**
	 * The body is empty, so the registry passed in is returned to the caller unchanged.
	 */
	public static void registerAllExtensions(ExtensionRegistry registry) {
	}

	/**
	 * Read-only view implemented by both Notification and Notification.Builder, so code that only
	 * reads fields can take either a finished message or one still being built.
	 */
	public interface NotificationOrBuilder extends
			MessageOrBuilder {

		/**
		 * <code>optional .intel.Notification.vibraPattern vibra_notif = 1;</code>
		 */
		boolean hasVibraNotif();

		/**
		 * <code>optional .intel.Notification.vibraPattern vibra_notif = 1;</code>
		 */
		Notification.vibraPattern getVibraNotif();

		/**
		 * <code>optional .intel.Notification.vibraPattern vibra_notif = 1;</code>
		 */
		Notification.vibraPatternOrBuilder getVibraNotifOrBuilder();

		/**
		 * <code>optional .intel.Notification.ledPattern led_notif = 2;</code>
		 */
		boolean hasLedNotif();

		/**
		 * <code>optional .intel.Notification.ledPattern led_notif = 2;</code>
		 */
		Notification.ledPattern getLedNotif();

		/**
		 * <code>optional .intel.Notification.ledPattern led_notif = 2;</code>
		 */
		Notification.ledPatternOrBuilder getLedNotifOrBuilder();

		/**
		 * <code>optional uint32 delay_startup = 3;</code>
		 */
		boolean hasDelayStartup();

		/**
		 * <code>optional uint32 delay_startup = 3;</code>
		 */
		int getDelayStartup();
	}

	/**
	 * Protobuf type {@code intel.Notification}
	 */
	public static final class Notification extends
			GeneratedMessage implements
			NotificationOrBuilder {
		// Use Notification.newBuilder() to construct.
		private Notification(
				com.google.protobuf.GeneratedMessage.Builder<?> builder) {
			// Takes over the builder's unknown fields, so numbers this schema does not recognise
			// that were collected into the builder are kept in the built message and written back
			// out by writeTo.
			super(builder);
			this.unknownFields = builder.getUnknownFields();
		}

		/**
		 * Used only by the static block to create the default instance; the flag is ignored, and
		 * field defaults are set afterwards by an explicit initFields call there.
		 */
		private Notification(boolean noInit) {
			this.unknownFields = UnknownFieldSet.getDefaultInstance();
		}

		/**
		 * Single empty instance created in the static block at the end of this class;
		 * Builder.mergeFrom compares against it by reference to skip merging a message that
		 * carries nothing.
		 */
		private static final Notification defaultInstance;

		public static Notification getDefaultInstance() {
			// Returns the same object on every call, with no field set and all has-bits clear.
			return defaultInstance;
		}

		public Notification getDefaultInstanceForType() {
			return defaultInstance;
		}

		/**
		 * Holds numbers the parser did not recognise, so they can be written back out unchanged
		 * after the known fields.
		 */
		private final UnknownFieldSet unknownFields;

		@Override
		public final UnknownFieldSet getUnknownFields() {
			return this.unknownFields;
		}

		private Notification(
				CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			// Fields start at their defaults, so any field absent from the input reads as its
			// default value while its has-bit stays clear.
			initFields();
			UnknownFieldSet.Builder unknownFields = UnknownFieldSet
					.newBuilder();
			try {
				boolean done = false;
				// Loops until end of input, which readTag reports as 0, or until parseUnknownField
				// reports an end-group tag. Each tag is the field number shifted left by three
				// ORed with the wire type: 10 is field 1 length-delimited, 18 is field 2
				// length-delimited and 24 is field 3 varint.
				while (!done) {
					int tag = input.readTag();
					switch (tag) {
					case 0:
						done = true;
						break;
					default: {
						// Any tag not handled below, including a known field number seen with an
						// unexpected wire type, is kept in unknownFields rather than dropped, so a
						// later writeTo re-emits it.
						if (!parseUnknownField(input, unknownFields,
								extensionRegistry, tag)) {
							done = true;
						}
						break;
					}
					case 10: {
						Notification.vibraPattern.Builder subBuilder = null;
						// If vibra_notif occurs more than once in the input, the later copy is
						// merged into the earlier one field by field, not swapped in for it. For
						// example, a first copy with amplitude 5 and a second with
						// repetition_count 2 yield one pattern holding both.
						if (((bitField0_ & 0x00000001) == 0x00000001)) {
							subBuilder = vibraNotif.toBuilder();
						}
						vibraNotif = input.readMessage(
								Notification.vibraPattern.PARSER,
								extensionRegistry);
						if (subBuilder != null) {
							subBuilder.mergeFrom(vibraNotif);
							// buildPartial is used because required fields inside the nested
							// pattern are checked later by isInitialized, not while decoding.
							vibraNotif = subBuilder.buildPartial();
						}
						// The has-bit is set only after the nested message decoded, so a failure
						// inside readMessage leaves vibra_notif marked absent on the unfinished
						// message.
						bitField0_ |= 0x00000001;
						break;
					}
					case 18: {
						Notification.ledPattern.Builder subBuilder = null;
						// led_notif follows the same merge-on-repeat rule as vibra_notif, using
						// has-bit 0x2.
						if (((bitField0_ & 0x00000002) == 0x00000002)) {
							subBuilder = ledNotif.toBuilder();
						}
						ledNotif = input.readMessage(
								Notification.ledPattern.PARSER,
								extensionRegistry);
						if (subBuilder != null) {
							subBuilder.mergeFrom(ledNotif);
							ledNotif = subBuilder.buildPartial();
						}
						bitField0_ |= 0x00000002;
						break;
					}
					case 24: {
						bitField0_ |= 0x00000004;
						// A uint32 read into a Java int keeps the bit pattern, so values above
						// Integer.MAX_VALUE come back negative; 4294967295 on the wire reads as
						// -1.
						delayStartup = input.readUInt32();
						break;
					}
					}
				}
			} catch (InvalidProtocolBufferException e) {
				// The partly filled message is attached to the exception, so Builder.mergeFrom can
				// still merge whatever was read before the error and then rethrow.
				throw e.setUnfinishedMessage(this);
			} catch (IOException e) {
				// Other I/O failures are rewrapped the same way, so callers of this constructor
				// only have to handle InvalidProtocolBufferException.
				throw new InvalidProtocolBufferException(e.getMessage())
						.setUnfinishedMessage(this);
			} finally {
				// Runs on every exit path, so unknownFields is set even on the unfinished message
				// that an exception carries.
				this.unknownFields = unknownFields.build();
				makeExtensionsImmutable();
			}
		}

		public static final Descriptors.Descriptor getDescriptor() {
			// Returns the descriptor that the outer static block assigns; it is not set until that
			// block has run.
			return IntelNotificationProto.notificationDescriptor;
		}

		@Override
		protected FieldAccessorTable internalGetFieldAccessorTable() {
			// Binds the shared accessor table to this class and its Builder on first use. The
			// library matches the names listed in the outer static block, such as "VibraNotif", to
			// methods like getVibraNotif and hasVibraNotif by reflection.
			return IntelNotificationProto.notificationFieldAccessorTable
					.ensureFieldAccessorsInitialized(Notification.class,
							Notification.Builder.class);
		}

		/**
		 * Every static parseFrom overload goes through this parser, which builds through the
		 * stream constructor. The library's parseFrom variants reject a result whose isInitialized
		 * is false, while parsePartialFrom returns it as is.
		 */
		public static Parser<Notification> PARSER = new AbstractParser<Notification>() {
			@Override
			public Notification parsePartialFrom(
					CodedInputStream input,
					com.google.protobuf.ExtensionRegistryLite extensionRegistry)
					throws com.google.protobuf.InvalidProtocolBufferException {
				return new Notification(input, extensionRegistry);
			}
		};

		@Override
		public Parser<Notification> getParserForType() {
			// Lets library code that holds only a message instance reach the same parser as the
			// static methods.
			return PARSER;
		}

		/**
		 * Protobuf enum {@code intel.Notification.ledPatternType}
		 */
		public enum ledPatternType implements
				com.google.protobuf.ProtocolMessageEnum {
			/**
			 * <code>LED_BLINK = 1;</code>
			 */
			LED_BLINK(0, 1),
			/**
			 * <code>LED_WAVE = 2;</code>
			 */
			LED_WAVE(1, 2),;

			/**
			 * <code>LED_BLINK = 1;</code>
			 */
			public static final int LED_BLINK_VALUE = 1;
			/**
			 * <code>LED_WAVE = 2;</code>
			 */
			public static final int LED_WAVE_VALUE = 2;

			/**
			 * Returns the wire number, not the position: LED_WAVE sits at index 1 but is sent as
			 * 2.
			 */
			public final int getNumber() {
				return value;
			}

			/**
			 * Maps a wire number to its constant and returns null for any other number, such as 0
			 * or 3. The stream parsers treat null as an unrecognised value and keep the raw number
			 * among the unknown fields.
			 */
			public static ledPatternType valueOf(int value) {
				switch (value) {
				case 1:
					return LED_BLINK;
				case 2:
					return LED_WAVE;
				default:
					return null;
				}
			}

			public static Internal.EnumLiteMap<ledPatternType> internalGetValueMap() {
				return internalValueMap;
			}

			/**
			 * Library lookup hook that delegates to valueOf(int), so both lookup paths agree on
			 * which numbers are known.
			 */
			private static Internal.EnumLiteMap<ledPatternType> internalValueMap = new Internal.EnumLiteMap<ledPatternType>() {
				public ledPatternType findValueByNumber(int number) {
					return ledPatternType.valueOf(number);
				}
			};

			public final com.google.protobuf.Descriptors.EnumValueDescriptor getValueDescriptor() {
				// Looks up by declaration index, so the order of the constants here has to match
				// the order of values in the descriptor.
				return getDescriptor().getValues().get(index);
			}

			public final com.google.protobuf.Descriptors.EnumDescriptor getDescriptorForType() {
				return getDescriptor();
			}

			public static final com.google.protobuf.Descriptors.EnumDescriptor getDescriptor() {
				// Taken by position among Notification's nested enums: position 0 is this enum and
				// position 1 is vibraPatternType.
				return Notification.getDescriptor().getEnumTypes().get(0);
			}

			private static final ledPatternType[] VALUES = values();

			public static ledPatternType valueOf(
					com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
				// Rejects descriptors that belong to another enum type, whose index would
				// otherwise pick an unrelated constant out of VALUES.
				if (desc.getType() != getDescriptor()) {
					throw new IllegalArgumentException(
							"EnumValueDescriptor is not for this type.");
				}
				// desc.getIndex() is the declaration position, so the descriptor for LED_WAVE
				// gives 1 and VALUES[1] is LED_WAVE.
				return VALUES[desc.getIndex()];
			}

			private final int index;
			private final int value;

			/**
			 * index serves descriptor lookups and value is what goes on the wire; the two differ
			 * by one for both constants here.
			 */
			private ledPatternType(int index, int value) {
				this.index = index;
				this.value = value;
			}
		}

		/**
		 * Protobuf enum {@code intel.Notification.vibraPatternType}
		 */
		public enum vibraPatternType implements
				com.google.protobuf.ProtocolMessageEnum {
			/**
			 * <code>VIBRA_SQUARE = 1;</code>
			 */
			VIBRA_SQUARE(0, 1),
			/**
			 * <code>VIBRA_SPECIAL_EFFECTS = 2;</code>
			 */
			VIBRA_SPECIAL_EFFECTS(1, 2),;

			/**
			 * <code>VIBRA_SQUARE = 1;</code>
			 */
			public static final int VIBRA_SQUARE_VALUE = 1;
			/**
			 * <code>VIBRA_SPECIAL_EFFECTS = 2;</code>
			 */
			public static final int VIBRA_SPECIAL_EFFECTS_VALUE = 2;

			/**
			 * Wire number of the constant: VIBRA_SQUARE is sent as 1 and VIBRA_SPECIAL_EFFECTS as
			 * 2.
			 */
			public final int getNumber() {
				return value;
			}

			/**
			 * Returns null for any number other than 1 or 2. vibraPattern's stream constructor
			 * then keeps that number among its unknown fields and leaves type unset.
			 */
			public static vibraPatternType valueOf(int value) {
				switch (value) {
				case 1:
					return VIBRA_SQUARE;
				case 2:
					return VIBRA_SPECIAL_EFFECTS;
				default:
					return null;
				}
			}

			public static Internal.EnumLiteMap<vibraPatternType> internalGetValueMap() {
				return internalValueMap;
			}

			private static Internal.EnumLiteMap<vibraPatternType> internalValueMap = new Internal.EnumLiteMap<vibraPatternType>() {
				public vibraPatternType findValueByNumber(int number) {
					return vibraPatternType.valueOf(number);
				}
			};

			public final com.google.protobuf.Descriptors.EnumValueDescriptor getValueDescriptor() {
				return getDescriptor().getValues().get(index);
			}

			public final com.google.protobuf.Descriptors.EnumDescriptor getDescriptorForType() {
				return getDescriptor();
			}

			public static final com.google.protobuf.Descriptors.EnumDescriptor getDescriptor() {
				// Position 1 among Notification's nested enums, after ledPatternType.
				return Notification.getDescriptor().getEnumTypes().get(1);
			}

			private static final vibraPatternType[] VALUES = values();

			public static vibraPatternType valueOf(
					com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
				// Same guard as in ledPatternType: only descriptors of this enum are mapped.
				if (desc.getType() != getDescriptor()) {
					throw new IllegalArgumentException(
							"EnumValueDescriptor is not for this type.");
				}
				// For VIBRA_SPECIAL_EFFECTS the descriptor index is 1, which selects VALUES[1].
				return VALUES[desc.getIndex()];
			}

			private final int index;
			private final int value;

			/**
			 * Constants are declared in wire-number order, so here index is always the wire value
			 * minus one.
			 */
			private vibraPatternType(int index, int value) {
				this.index = index;
				this.value = value;
			}
		}

		/**
		 * Protobuf type {@code intel.Notification.durationPattern}
		 */
		public static final class durationPattern extends
				GeneratedMessage implements
				durationPatternOrBuilder {
			// Use durationPattern.newBuilder() to construct.
			private durationPattern(
					com.google.protobuf.GeneratedMessage.Builder<?> builder) {
				// Copies the builder's unknown fields; the builder's buildPartial then sets the
				// field values and has-bits on the new object.
				super(builder);
				this.unknownFields = builder.getUnknownFields();
			}

			/**
			 * Only for the default instance in this class's static block, which calls initFields
			 * afterwards.
			 */
			private durationPattern(boolean noInit) {
				this.unknownFields = UnknownFieldSet
						.getDefaultInstance();
			}

			/**
			 * Empty shared instance; mergeFrom in the Builder returns at once when handed this
			 * exact object.
			 */
			private static final durationPattern defaultInstance;

			public static durationPattern getDefaultInstance() {
				return defaultInstance;
			}

			public durationPattern getDefaultInstanceForType() {
				return defaultInstance;
			}

			private final UnknownFieldSet unknownFields;

			@Override
			public final UnknownFieldSet getUnknownFields() {
				return this.unknownFields;
			}

			private durationPattern(
					CodedInputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws InvalidProtocolBufferException {
				// Starts from zero values so absent fields read as 0 with their has-bits clear.
				initFields();
				UnknownFieldSet.Builder unknownFields = UnknownFieldSet
						.newBuilder();
				try {
					boolean done = false;
					while (!done) {
						// Tag 8 is field 1 as a varint (duration_on) and tag 16 is field 2 as a
						// varint (duration_off); 0 ends the loop.
						int tag = input.readTag();
						switch (tag) {
						case 0:
							done = true;
							break;
						default: {
							// Unrecognised tags are stored rather than skipped, so re-serializing
							// the message keeps them.
							if (!parseUnknownField(input, unknownFields,
									extensionRegistry, tag)) {
								done = true;
							}
							break;
						}
						case 8: {
							bitField0_ |= 0x00000001;
							// If the same field appears twice, the last value read wins, because
							// each read simply overwrites the field.
							duration_on = input.readUInt32();
							break;
						}
						case 16: {
							bitField0_ |= 0x00000002;
							duration_off = input.readUInt32();
							break;
						}
						}
					}
				} catch (InvalidProtocolBufferException e) {
					// Lets Builder.mergeFrom keep the values read before the error.
					throw e.setUnfinishedMessage(this);
				} catch (IOException e) {
					throw new InvalidProtocolBufferException(e.getMessage())
							.setUnfinishedMessage(this);
				} finally {
					// Set on every exit path, including when the constructor throws.
					this.unknownFields = unknownFields.build();
					makeExtensionsImmutable();
				}
			}

			public static final Descriptors.Descriptor getDescriptor() {
				// Filled by the outer static block as nested type position 3 of Notification.
				return IntelNotificationProto.durationPatternDescriptor;
			}

			@Override
			protected FieldAccessorTable internalGetFieldAccessorTable() {
				// Accessor names "DurationOn" and "DurationOff" from the outer static block
				// resolve to this class's getters through this table.
				return IntelNotificationProto.durationPatternFieldAccessorTable
						.ensureFieldAccessorsInitialized(
								durationPattern.class,
								durationPattern.Builder.class);
			}

			/**
			 * Used by every parseFrom overload below; since this message has no required fields,
			 * the library's initialized check never rejects it.
			 */
			public static Parser<durationPattern> PARSER = new AbstractParser<durationPattern>() {
				@Override
				public durationPattern parsePartialFrom(
						CodedInputStream input,
						com.google.protobuf.ExtensionRegistryLite extensionRegistry)
						throws com.google.protobuf.InvalidProtocolBufferException {
					return new durationPattern(input, extensionRegistry);
				}
			};

			@Override
			public Parser<durationPattern> getParserForType() {
				return PARSER;
			}

			/**
			 * Has-bits: 0x1 marks duration_on present and 0x2 marks duration_off. A field whose
			 * bit is set is written even when its value is 0; a field whose bit is clear is not
			 * written at all.
			 */
			private int bitField0_;
			// optional uint32 duration_on = 1;
			public static final int DURATION_ON_FIELD_NUMBER = 1;
			private int duration_on;

			/**
			 * <code>optional uint32 duration_on = 1;</code>
			 */
			public boolean hasDurationOn() {
				// Tells an explicit 0 apart from an absent field, since getDurationOn returns 0 in
				// both cases.
				return ((bitField0_ & 0x00000001) == 0x00000001);
			}

			/**
			 * <code>optional uint32 duration_on = 1;</code>
			 */
			public int getDurationOn() {
				// Holds the uint32 bit pattern, so values above Integer.MAX_VALUE show as
				// negative.
				return duration_on;
			}

			// optional uint32 duration_off = 2;
			public static final int DURATION_OFF_FIELD_NUMBER = 2;
			private int duration_off;

			/**
			 * <code>optional uint32 duration_off = 2;</code>
			 */
			public boolean hasDurationOff() {
				// Bit 0x2 belongs to duration_off in both the message and its builder.
				return ((bitField0_ & 0x00000002) == 0x00000002);
			}

			/**
			 * <code>optional uint32 duration_off = 2;</code>
			 */
			public int getDurationOff() {
				return duration_off;
			}

			private void initFields() {
				// Called by the stream constructor before reading and by the static block for the
				// default instance.
				duration_on = 0;
				duration_off = 0;
			}

			/**
			 * Cached result of isInitialized: -1 not yet computed, 0 false, 1 true. Caching works
			 * because the message does not change after construction.
			 */
			private byte memoizedIsInitialized = -1;

			@Override
			public final boolean isInitialized() {
				byte isInitialized = memoizedIsInitialized;
				if (isInitialized == 1) {
					return true;
				}
				if (isInitialized == 0) {
					return false;
				}
				// Neither field is required, so once checked the answer is always true.
				memoizedIsInitialized = 1;
				return true;
			}

			@Override
			public void writeTo(CodedOutputStream output)
					throws IOException {
				// Fills the size cache first; library code that writes nested messages reads this
				// cached size for the length prefix.
				getSerializedSize();
				// Fields go out in field-number order and only when their has-bit is set.
				if (((bitField0_ & 0x00000001) == 0x00000001)) {
					output.writeUInt32(1, duration_on);
				}
				if (((bitField0_ & 0x00000002) == 0x00000002)) {
					output.writeUInt32(2, duration_off);
				}
				// Unknown fields are appended after the known ones.
				getUnknownFields().writeTo(output);
			}

			/**
			 * -1 means not yet computed; any other value is the exact byte count that writeTo
			 * produces.
			 */
			private int memoizedSerializedSize = -1;

			@Override
			public int getSerializedSize() {
				int size = memoizedSerializedSize;
				if (size != -1) {
					return size;
				}

				size = 0;
				if (((bitField0_ & 0x00000001) == 0x00000001)) {
					// Tag plus varint: duration_on 300 takes 1 tag byte and 2 value bytes, and
					// duration_off 0 with its bit set takes 2 more, giving 5 in total.
					size += CodedOutputStream.computeUInt32Size(1,
							duration_on);
				}
				if (((bitField0_ & 0x00000002) == 0x00000002)) {
					size += CodedOutputStream.computeUInt32Size(2,
							duration_off);
				}
				size += getUnknownFields().getSerializedSize();
				memoizedSerializedSize = size;
				return size;
			}

			@Override
			protected Object writeReplace()
					throws java.io.ObjectStreamException {
				// Java serialization swaps the object for the library's serialized form, so
				// readers rebuild it by parsing its bytes rather than through its fields.
				return super.writeReplace();
			}

			public static durationPattern parseFrom(
					com.google.protobuf.ByteString data)
					throws com.google.protobuf.InvalidProtocolBufferException {
				// Delegates to PARSER; with no required fields here, any well-formed input yields
				// a message.
				return PARSER.parseFrom(data);
			}

			public static durationPattern parseFrom(
					com.google.protobuf.ByteString data,
					com.google.protobuf.ExtensionRegistryLite extensionRegistry)
					throws com.google.protobuf.InvalidProtocolBufferException {
				return PARSER.parseFrom(data, extensionRegistry);
			}

			public static durationPattern parseFrom(byte[] data)
					throws com.google.protobuf.InvalidProtocolBufferException {
				return PARSER.parseFrom(data);
			}

			public static durationPattern parseFrom(byte[] data,
					com.google.protobuf.ExtensionRegistryLite extensionRegistry)
					throws com.google.protobuf.InvalidProtocolBufferException {
				return PARSER.parseFrom(data, extensionRegistry);
			}

			public static durationPattern parseFrom(
					InputStream input)
					throws IOException {
				return PARSER.parseFrom(input);
			}

			public static durationPattern parseFrom(
					InputStream input,
					com.google.protobuf.ExtensionRegistryLite extensionRegistry)
					throws IOException {
				return PARSER.parseFrom(input, extensionRegistry);
			}

			public static durationPattern parseDelimitedFrom(
					InputStream input)
					throws IOException {
				// Reads a varint length prefix first and then exactly that many bytes, so several
				// messages can follow one another on one stream. It returns null when the stream
				// is already at its end.
				return PARSER.parseDelimitedFrom(input);
			}

			public static durationPattern parseDelimitedFrom(
					InputStream input,
					com.google.protobuf.ExtensionRegistryLite extensionRegistry)
					throws IOException {
				return PARSER.parseDelimitedFrom(input, extensionRegistry);
			}

			public static durationPattern parseFrom(
					com.google.protobuf.CodedInputStream input)
					throws IOException {
				// Reads until the CodedInputStream has no more input or hits its current limit.
				return PARSER.parseFrom(input);
			}

			public static durationPattern parseFrom(
					com.google.protobuf.CodedInputStream input,
					com.google.protobuf.ExtensionRegistryLite extensionRegistry)
					throws IOException {
				return PARSER.parseFrom(input, extensionRegistry);
			}

			public static Builder newBuilder() {
				// Starts from all fields absent.
				return Builder.create();
			}

			public Builder newBuilderForType() {
				return newBuilder();
			}

			public static Builder newBuilder(
					durationPattern prototype) {
				// Copies only the fields the prototype has set, along with its unknown fields.
				return newBuilder().mergeFrom(prototype);
			}

			public Builder toBuilder() {
				// The new builder is independent: changes to it do not affect this message.
				return newBuilder(this);
			}

			@Override
			protected Builder newBuilderForType(
					BuilderParent parent) {
				// Builder tied to a parent builder, which the library tells about edits made
				// through onChanged.
				Builder builder = new Builder(parent);
				return builder;
			}

			/**
			 * Protobuf type {@code
			 * intel.Notification.durationPattern}
			 */
			public static final class Builder extends
					com.google.protobuf.GeneratedMessage.Builder<Builder>
					implements
					durationPatternOrBuilder {
				public static final Descriptors.Descriptor getDescriptor() {
					return IntelNotificationProto.durationPatternDescriptor;
				}

				@Override
				protected FieldAccessorTable internalGetFieldAccessorTable() {
					return IntelNotificationProto.durationPatternFieldAccessorTable
							.ensureFieldAccessorsInitialized(
									durationPattern.class,
									durationPattern.Builder.class);
				}

				// Construct using IntelNotificationProto.
				// Notification.durationPattern.newBuilder()
				private Builder() {
					// Default-field-builder mode is checked here; this message has no nested or
					// repeated fields to prepare.
					maybeForceBuilderInitialization();
				}

				private Builder(BuilderParent parent) {
					super(parent);
					maybeForceBuilderInitialization();
				}

				private void maybeForceBuilderInitialization() {
					if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
					}
				}

				private static Builder create() {
					return new Builder();
				}

				public Builder clear() {
					// super.clear also drops unknown fields; both values go back to 0 and both
					// has-bits are cleared.
					super.clear();
					duration_on = 0;
					bitField0_ = (bitField0_ & ~0x00000001);
					duration_off = 0;
					bitField0_ = (bitField0_ & ~0x00000002);
					return this;
				}

				public Builder clone() {
					// Snapshots current state with buildPartial and merges it into a fresh
					// builder, so the copy shares no mutable state with this builder.
					return create().mergeFrom(buildPartial());
				}

				public Descriptors.Descriptor getDescriptorForType() {
					return IntelNotificationProto.durationPatternDescriptor;
				}

				public durationPattern getDefaultInstanceForType() {
					return durationPattern.getDefaultInstance();
				}

				/**
				 * Throws through newUninitializedMessageException when isInitialized fails; for
				 * this message it does not, since nothing is required.
				 */
				public durationPattern build() {
					durationPattern result = buildPartial();
					if (!result.isInitialized()) {
						throw newUninitializedMessageException(result);
					}
					return result;
				}

				/**
				 * Values are copied whether or not their bit is set; only the copied has-bits
				 * decide what the result reports and writes. Bits map one-to-one here: 0x1 to 0x1
				 * and 0x2 to 0x2.
				 */
				public durationPattern buildPartial() {
					durationPattern result = new durationPattern(this);
					int from_bitField0_ = bitField0_;
					int to_bitField0_ = 0;
					if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
						to_bitField0_ |= 0x00000001;
					}
					result.duration_on = duration_on;
					if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
						to_bitField0_ |= 0x00000002;
					}
					result.duration_off = duration_off;
					result.bitField0_ = to_bitField0_;
					// Tells the library this builder has been built, which affects how its later
					// edits are reported to a parent builder.
					onBuilt();
					return result;
				}

				public Builder mergeFrom(
						com.google.protobuf.Message other) {
					// Fast path for the same type; any other Message is merged field by field
					// through its descriptor by the library.
					if (other instanceof durationPattern) {
						return mergeFrom((durationPattern) other);
					} else {
						super.mergeFrom(other);
						return this;
					}
				}

				public Builder mergeFrom(
						durationPattern other) {
					// Reference check against the shared default instance: merging it changes
					// nothing.
					if (other == durationPattern.getDefaultInstance())
						return this;
					// Only fields the other message has set override this builder's values; unset
					// fields leave them as they are.
					if (other.hasDurationOn()) {
						setDurationOn(other.getDurationOn());
					}
					if (other.hasDurationOff()) {
						setDurationOff(other.getDurationOff());
					}
					this.mergeUnknownFields(other.getUnknownFields());
					return this;
				}

				public final boolean isInitialized() {
					// No required fields, so the builder always reports complete.
					return true;
				}

				public Builder mergeFrom(
						com.google.protobuf.CodedInputStream input,
						com.google.protobuf.ExtensionRegistryLite extensionRegistry)
						throws IOException {
					// On a decode error the partly read message is merged before the exception is
					// rethrown. If input sets duration_on and is then cut short, this builder
					// still gains duration_on.
					durationPattern parsedMessage = null;
					try {
						parsedMessage = PARSER.parsePartialFrom(input,
								extensionRegistry);
					} catch (InvalidProtocolBufferException e) {
						parsedMessage = (durationPattern) e
								.getUnfinishedMessage();
						throw e;
					} finally {
						if (parsedMessage != null) {
							mergeFrom(parsedMessage);
						}
					}
					return this;
				}

				/**
				 * Same bit layout as the message: 0x1 duration_on, 0x2 duration_off.
				 */
				private int bitField0_;

				// optional uint32 duration_on = 1;
				private int duration_on;

				/**
				 * <code>optional uint32 duration_on = 1;</code>
				 */
				public boolean hasDurationOn() {
					return ((bitField0_ & 0x00000001) == 0x00000001);
				}

				/**
				 * <code>optional uint32 duration_on = 1;</code>
				 */
				public int getDurationOn() {
					return duration_on;
				}

				/**
				 * <code>optional uint32 duration_on = 1;</code>
				 */
				public Builder setDurationOn(int value) {
					// Any int is accepted; negative values go on the wire as large uint32 values,
					// so -1 is sent as 4294967295.
					bitField0_ |= 0x00000001;
					duration_on = value;
					onChanged();
					return this;
				}

				/**
				 * <code>optional uint32 duration_on = 1;</code>
				 */
				public Builder clearDurationOn() {
					// Clears the has-bit as well as the value, so the field is no longer written.
					bitField0_ = (bitField0_ & ~0x00000001);
					duration_on = 0;
					onChanged();
					return this;
				}

				// optional uint32 duration_off = 2;
				private int duration_off;

				/**
				 * <code>optional uint32 duration_off = 2;</code>
				 */
				public boolean hasDurationOff() {
					return ((bitField0_ & 0x00000002) == 0x00000002);
				}

				/**
				 * <code>optional uint32 duration_off = 2;</code>
				 */
				public int getDurationOff() {
					return duration_off;
				}

				/**
				 * <code>optional uint32 duration_off = 2;</code>
				 */
				public Builder setDurationOff(int value) {
					bitField0_ |= 0x00000002;
					duration_off = value;
					onChanged();
					return this;
				}

				/**
				 * <code>optional uint32 duration_off = 2;</code>
				 */
				public Builder clearDurationOff() {
					bitField0_ = (bitField0_ & ~0x00000002);
					duration_off = 0;
					onChanged();
					return this;
				}
			}

			static {
				// Runs when the class is loaded, so getDefaultInstance never returns null.
				defaultInstance = new durationPattern(true);
				defaultInstance.initFields();
			}
		}

		/**
		 * Read-only view shared by durationPattern and its Builder.
		 */
		public interface durationPatternOrBuilder extends
				MessageOrBuilder {

			// optional uint32 duration_on = 1;
			/**
			 * <code>optional uint32 duration_on = 1;</code>
			 */
			boolean hasDurationOn();

			/**
			 * <code>optional uint32 duration_on = 1;</code>
			 */
			int getDurationOn();

			// optional uint32 duration_off = 2;
			/**
			 * <code>optional uint32 duration_off = 2;</code>
			 */
			boolean hasDurationOff();

			/**
			 * <code>optional uint32 duration_off = 2;</code>
			 */
			int getDurationOff();
		}

		/**
		 * Protobuf type {@code intel.Notification.RGBcolor}
		 */
		public static final class RGBcolor extends
				GeneratedMessage implements RGBcolorOrBuilder {
			// Use RGBcolor.newBuilder() to construct.
			private RGBcolor(
					com.google.protobuf.GeneratedMessage.Builder<?> builder) {
				// Takes the builder's unknown fields; the builder's buildPartial then fills in
				// red, green and blue.
				super(builder);
				this.unknownFields = builder.getUnknownFields();
			}

			/**
			 * Only for the default instance created in this class's static block.
			 */
			private RGBcolor(boolean noInit) {
				this.unknownFields = UnknownFieldSet
						.getDefaultInstance();
			}

			private static final RGBcolor defaultInstance;

			public static RGBcolor getDefaultInstance() {
				return defaultInstance;
			}

			public RGBcolor getDefaultInstanceForType() {
				return defaultInstance;
			}

			private final UnknownFieldSet unknownFields;

			@Override
			public final UnknownFieldSet getUnknownFields() {
				return this.unknownFields;
			}

			private RGBcolor(
					CodedInputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws InvalidProtocolBufferException {
				// Starts with all components 0 and has-bits clear, so a color missing from the
				// input is detectable through isInitialized.
				initFields();
				UnknownFieldSet.Builder unknownFields = UnknownFieldSet
						.newBuilder();
				try {
					boolean done = false;
					while (!done) {
						// Tags 8, 16 and 24 are fields 1, 2 and 3 as varints: red, green and blue.
						int tag = input.readTag();
						switch (tag) {
						case 0:
							done = true;
							break;
						default: {
							// Any other tag is kept as an unknown field.
							if (!parseUnknownField(input, unknownFields,
									extensionRegistry, tag)) {
								done = true;
							}
							break;
						}
						case 8: {
							bitField0_ |= 0x00000001;
							// A repeated tag overwrites the earlier value; the last one wins.
							red = input.readUInt32();
							break;
						}
						case 16: {
							bitField0_ |= 0x00000002;
							green = input.readUInt32();
							break;
						}
						case 24: {
							bitField0_ |= 0x00000004;
							blue = input.readUInt32();
							break;
						}
						}
					}
				} catch (InvalidProtocolBufferException e) {
					// Attaches the partial color so a builder merge can keep the components
					// already read.
					throw e.setUnfinishedMessage(this);
				} catch (IOException e) {
					throw new InvalidProtocolBufferException(e.getMessage())
							.setUnfinishedMessage(this);
				} finally {
					// Runs on every exit path.
					this.unknownFields = unknownFields.build();
					makeExtensionsImmutable();
				}
			}

			public static final Descriptors.Descriptor getDescriptor() {
				// Position 2 among Notification's nested types, assigned in the outer static
				// block.
				return IntelNotificationProto.rgbColorDescriptor;
			}

			@Override
			protected FieldAccessorTable internalGetFieldAccessorTable() {
				return IntelNotificationProto.rgbColorFieldAccessorTable
						.ensureFieldAccessorsInitialized(RGBcolor.class,
								RGBcolor.Builder.class);
			}

			/**
			 * parseFrom variants built on this parser reject input missing any color component,
			 * because all three are required.
			 */
			public static Parser<RGBcolor> PARSER = new AbstractParser<RGBcolor>() {
				@Override
				public RGBcolor parsePartialFrom(
						CodedInputStream input,
						com.google.protobuf.ExtensionRegistryLite extensionRegistry)
						throws com.google.protobuf.InvalidProtocolBufferException {
					return new RGBcolor(input, extensionRegistry);
				}
			};

			@Override
			public Parser<RGBcolor> getParserForType() {
				return PARSER;
			}

			/**
			 * Has-bits: 0x1 red, 0x2 green, 0x4 blue; the same layout is used in the builder.
			 */
			private int bitField0_;
			// required uint32 red = 1;
			public static final int RED_FIELD_NUMBER = 1;
			private int red;

			/**
			 * <code>required uint32 red = 1;</code>
			 */
			public boolean hasRed() {
				return ((bitField0_ & 0x00000001) == 0x00000001);
			}

			/**
			 * <code>required uint32 red = 1;</code>
			 */
			public int getRed() {
				// Returns 0 when red is absent; check hasRed to tell that apart from an explicit
				// 0.
				return red;
			}

			// required uint32 green = 2;
			public static final int GREEN_FIELD_NUMBER = 2;
			private int green;

			/**
			 * <code>required uint32 green = 2;</code>
			 */
			public boolean hasGreen() {
				return ((bitField0_ & 0x00000002) == 0x00000002);
			}

			/**
			 * <code>required uint32 green = 2;</code>
			 */
			public int getGreen() {
				return green;
			}

			// required uint32 blue = 3;
			public static final int BLUE_FIELD_NUMBER = 3;
			private int blue;

			/**
			 * <code>required uint32 blue = 3;</code>
			 */
			public boolean hasBlue() {
				return ((bitField0_ & 0x00000004) == 0x00000004);
			}

			/**
			 * <code>required uint32 blue = 3;</code>
			 */
			public int getBlue() {
				return blue;
			}

			/**
			 * Zero values for all components.
			 */
			private void initFields() {
				red = 0;
				green = 0;
				blue = 0;
			}

			private byte memoizedIsInitialized = -1;

			@Override
			public final boolean isInitialized() {
				// Result is cached after the first check, which is possible because the message
				// does not change.
				byte isInitialized = memoizedIsInitialized;
				if (isInitialized == 1) {
					return true;
				}
				if (isInitialized == 0) {
					return false;
				}

				// All three components are required; the first one found missing fixes the cached
				// answer at false. With red and green set but blue absent, this returns false.
				if (!hasRed()) {
					memoizedIsInitialized = 0;
					return false;
				}
				if (!hasGreen()) {
					memoizedIsInitialized = 0;
					return false;
				}
				if (!hasBlue()) {
					memoizedIsInitialized = 0;
					return false;
				}
				// Reached only when all three bits are set.
				memoizedIsInitialized = 1;
				return true;
			}

			@Override
			public void writeTo(CodedOutputStream output)
					throws IOException {
				// Fills the size cache before writing.
				getSerializedSize();
				// Writes red, green and blue in field order, each only if present.
				if (((bitField0_ & 0x00000001) == 0x00000001)) {
					output.writeUInt32(1, red);
				}
				if (((bitField0_ & 0x00000002) == 0x00000002)) {
					output.writeUInt32(2, green);
				}
				if (((bitField0_ & 0x00000004) == 0x00000004)) {
					output.writeUInt32(3, blue);
				}
				getUnknownFields().writeTo(output);
			}

			private int memoizedSerializedSize = -1;

			@Override
			public int getSerializedSize() {
				int size = memoizedSerializedSize;
				if (size != -1) {
					return size;
				}

				// Each component costs one tag byte plus its varint: red 255, green 0 and blue 128
				// take 3, 2 and 3 bytes, giving 8 in total.
				size = 0;
				if (((bitField0_ & 0x00000001) == 0x00000001)) {
					size += CodedOutputStream
							.computeUInt32Size(1, red);
				}
				if (((bitField0_ & 0x00000002) == 0x00000002)) {
					size += CodedOutputStream
							.computeUInt32Size(2, green);
				}
				if (((bitField0_ & 0x00000004) == 0x00000004)) {
					size += CodedOutputStream.computeUInt32Size(3,
							blue);
				}
				// Unknown fields add their own encoded length.
				size += getUnknownFields().getSerializedSize();
				memoizedSerializedSize = size;
				return size;
			}

			@Override
			protected Object writeReplace()
					throws java.io.ObjectStreamException {
				// Serializes through the library's byte form instead of the object's fields.
				return super.writeReplace();
			}

			public static RGBcolor parseFrom(
					com.google.protobuf.ByteString data)
					throws com.google.protobuf.InvalidProtocolBufferException {
				// Fails with InvalidProtocolBufferException if red, green or blue is missing from
				// the bytes.
				return PARSER.parseFrom(data);
			}

			public static RGBcolor parseFrom(
					com.google.protobuf.ByteString data,
					com.google.protobuf.ExtensionRegistryLite extensionRegistry)
					throws com.google.protobuf.InvalidProtocolBufferException {
				return PARSER.parseFrom(data, extensionRegistry);
			}

			public static RGBcolor parseFrom(byte[] data)
					throws com.google.protobuf.InvalidProtocolBufferException {
				return PARSER.parseFrom(data);
			}

			public static RGBcolor parseFrom(byte[] data,
					com.google.protobuf.ExtensionRegistryLite extensionRegistry)
					throws com.google.protobuf.InvalidProtocolBufferException {
				return PARSER.parseFrom(data, extensionRegistry);
			}

			public static RGBcolor parseFrom(
					InputStream input)
					throws IOException {
				return PARSER.parseFrom(input);
			}

			public static RGBcolor parseFrom(
					InputStream input,
					com.google.protobuf.ExtensionRegistryLite extensionRegistry)
					throws IOException {
				return PARSER.parseFrom(input, extensionRegistry);
			}

			public static RGBcolor parseDelimitedFrom(
					InputStream input)
					throws IOException {
				// Reads a length-prefixed color and returns null at a clean end of stream.
				return PARSER.parseDelimitedFrom(input);
			}

			public static RGBcolor parseDelimitedFrom(
					InputStream input,
					com.google.protobuf.ExtensionRegistryLite extensionRegistry)
					throws IOException {
				return PARSER.parseDelimitedFrom(input, extensionRegistry);
			}

			public static RGBcolor parseFrom(
					com.google.protobuf.CodedInputStream input)
					throws IOException {
				return PARSER.parseFrom(input);
			}

			public static RGBcolor parseFrom(
					com.google.protobuf.CodedInputStream input,
					com.google.protobuf.ExtensionRegistryLite extensionRegistry)
					throws IOException {
				return PARSER.parseFrom(input, extensionRegistry);
			}

			public static Builder newBuilder() {
				// New builder with no component set; build fails until all three are given.
				return Builder.create();
			}

			public Builder newBuilderForType() {
				return newBuilder();
			}

			public static Builder newBuilder(
					RGBcolor prototype) {
				// Copies whichever components the prototype has set.
				return newBuilder().mergeFrom(prototype);
			}

			public Builder toBuilder() {
				return newBuilder(this);
			}

			@Override
			protected Builder newBuilderForType(
					BuilderParent parent) {
				// Builder whose edits are reported to a parent builder, such as a ledPattern
				// builder that holds this color in its rgb list.
				Builder builder = new Builder(parent);
				return builder;
			}

			/**
			 * Protobuf type {@code intel.Notification.RGBcolor}
			 */
			public static final class Builder extends
					com.google.protobuf.GeneratedMessage.Builder<Builder>
					implements RGBcolorOrBuilder {
				public static final Descriptors.Descriptor getDescriptor() {
					return IntelNotificationProto.rgbColorDescriptor;
				}

				@Override
				protected FieldAccessorTable internalGetFieldAccessorTable() {
					return IntelNotificationProto.rgbColorFieldAccessorTable
							.ensureFieldAccessorsInitialized(
									RGBcolor.class,
									RGBcolor.Builder.class);
				}

				// Construct using
				// IntelNotificationProto.Notification.RGBcolor.newBuilder()
				private Builder() {
					// No nested fields, so there is nothing extra to prepare.
					maybeForceBuilderInitialization();
				}

				private Builder(BuilderParent parent) {
					super(parent);
					maybeForceBuilderInitialization();
				}

				private void maybeForceBuilderInitialization() {
					if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
					}
				}

				private static Builder create() {
					return new Builder();
				}

				public Builder clear() {
					// Resets all three components and clears their bits, so build fails until they
					// are set again.
					super.clear();
					red = 0;
					bitField0_ = (bitField0_ & ~0x00000001);
					green = 0;
					bitField0_ = (bitField0_ & ~0x00000002);
					blue = 0;
					bitField0_ = (bitField0_ & ~0x00000004);
					return this;
				}

				public Builder clone() {
					// Independent copy made through a buildPartial snapshot.
					return create().mergeFrom(buildPartial());
				}

				public Descriptors.Descriptor getDescriptorForType() {
					return IntelNotificationProto.rgbColorDescriptor;
				}

				public RGBcolor getDefaultInstanceForType() {
					return RGBcolor.getDefaultInstance();
				}

				/**
				 * Throws an UninitializedMessageException naming what is missing when any
				 * component is unset.
				 */
				public RGBcolor build() {
					RGBcolor result = buildPartial();
					if (!result.isInitialized()) {
						throw newUninitializedMessageException(result);
					}
					return result;
				}

				/**
				 * Copies values and translates has-bits one-to-one; the result may be incomplete,
				 * and isInitialized on it reports that.
				 */
				public RGBcolor buildPartial() {
					RGBcolor result = new RGBcolor(this);
					int from_bitField0_ = bitField0_;
					int to_bitField0_ = 0;
					if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
						to_bitField0_ |= 0x00000001;
					}
					result.red = red;
					if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
						to_bitField0_ |= 0x00000002;
					}
					result.green = green;
					if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
						to_bitField0_ |= 0x00000004;
					}
					result.blue = blue;
					result.bitField0_ = to_bitField0_;
					onBuilt();
					return result;
				}

				public Builder mergeFrom(
						com.google.protobuf.Message other) {
					// Other message types are merged through descriptors by the library.
					if (other instanceof RGBcolor) {
						return mergeFrom((RGBcolor) other);
					} else {
						super.mergeFrom(other);
						return this;
					}
				}

				public Builder mergeFrom(
						RGBcolor other) {
					// Nothing to merge from the empty default.
					if (other == RGBcolor.getDefaultInstance())
						return this;
					// Only the components set on the other color replace this builder's values.
					if (other.hasRed()) {
						setRed(other.getRed());
					}
					if (other.hasGreen()) {
						setGreen(other.getGreen());
					}
					if (other.hasBlue()) {
						setBlue(other.getBlue());
					}
					// Unknown fields from both sides are combined.
					this.mergeUnknownFields(other.getUnknownFields());
					return this;
				}

				public final boolean isInitialized() {
					// Checked live on every call, since the builder can still change.
					if (!hasRed()) {

						return false;
					}
					if (!hasGreen()) {

						return false;
					}
					if (!hasBlue()) {

						return false;
					}
					return true;
				}

				public Builder mergeFrom(
						com.google.protobuf.CodedInputStream input,
						com.google.protobuf.ExtensionRegistryLite extensionRegistry)
						throws IOException {
					// Keeps any components read before a decode error, then rethrows.
					RGBcolor parsedMessage = null;
					try {
						parsedMessage = PARSER.parsePartialFrom(input,
								extensionRegistry);
					} catch (InvalidProtocolBufferException e) {
						parsedMessage = (RGBcolor) e
								.getUnfinishedMessage();
						throw e;
					} finally {
						if (parsedMessage != null) {
							mergeFrom(parsedMessage);
						}
					}
					return this;
				}

				/**
				 * 0x1 red, 0x2 green, 0x4 blue, matching the message.
				 */
				private int bitField0_;

				// required uint32 red = 1;
				private int red;

				/**
				 * <code>required uint32 red = 1;</code>
				 */
				public boolean hasRed() {
					return ((bitField0_ & 0x00000001) == 0x00000001);
				}

				/**
				 * <code>required uint32 red = 1;</code>
				 */
				public int getRed() {
					return red;
				}

				/**
				 * <code>required uint32 red = 1;</code>
				 */
				public Builder setRed(int value) {
					// Marks red present even when set to 0, which counts toward the required
					// check.
					bitField0_ |= 0x00000001;
					red = value;
					onChanged();
					return this;
				}

				/**
				 * <code>required uint32 red = 1;</code>
				 */
				public Builder clearRed() {
					// Unsetting red makes build fail again until it is set.
					bitField0_ = (bitField0_ & ~0x00000001);
					red = 0;
					onChanged();
					return this;
				}

				// required uint32 green = 2;
				private int green;

				/**
				 * <code>required uint32 green = 2;</code>
				 */
				public boolean hasGreen() {
					return ((bitField0_ & 0x00000002) == 0x00000002);
				}

				/**
				 * <code>required uint32 green = 2;</code>
				 */
				public int getGreen() {
					return green;
				}

				/**
				 * <code>required uint32 green = 2;</code>
				 */
				public Builder setGreen(int value) {
					// Sets green's bit 0x2 and tells any parent builder.
					bitField0_ |= 0x00000002;
					green = value;
					onChanged();
					return this;
				}

				/**
				 * <code>required uint32 green = 2;</code>
				 */
				public Builder clearGreen() {
					// Clears bit 0x2; build fails until green is set again.
					bitField0_ = (bitField0_ & ~0x00000002);
					green = 0;
					onChanged();
					return this;
				}

				// required uint32 blue = 3;
				private int blue;

				/**
				 * <code>required uint32 blue = 3;</code>
				 */
				public boolean hasBlue() {
					return ((bitField0_ & 0x00000004) == 0x00000004);
				}

				/**
				 * <code>required uint32 blue = 3;</code>
				 */
				public int getBlue() {
					return blue;
				}

				/**
				 * <code>required uint32 blue = 3;</code>
				 */
				public Builder setBlue(int value) {
					// Sets blue's bit 0x4.
					bitField0_ |= 0x00000004;
					blue = value;
					onChanged();
					return this;
				}

				/**
				 * <code>required uint32 blue = 3;</code>
				 */
				public Builder clearBlue() {
					// Clears bit 0x4 and resets the value to 0.
					bitField0_ = (bitField0_ & ~0x00000004);
					blue = 0;
					onChanged();
					return this;
				}
			}

			static {
				// Runs at class load; the default color has no component set, so its isInitialized
				// is false.
				defaultInstance = new RGBcolor(true);
				defaultInstance.initFields();
			}
		}

		/**
		 * Read-only view shared by RGBcolor and its Builder.
		 */
		public interface RGBcolorOrBuilder extends MessageOrBuilder {

			// required uint32 red = 1;
			/**
			 * <code>required uint32 red = 1;</code>
			 */
			boolean hasRed();

			/**
			 * <code>required uint32 red = 1;</code>
			 */
			int getRed();

			// required uint32 green = 2;
			/**
			 * <code>required uint32 green = 2;</code>
			 */
			boolean hasGreen();

			/**
			 * <code>required uint32 green = 2;</code>
			 */
			int getGreen();

			// required uint32 blue = 3;
			/**
			 * <code>required uint32 blue = 3;</code>
			 */
			boolean hasBlue();

			/**
			 * <code>required uint32 blue = 3;</code>
			 */
			int getBlue();
		}

		/**
		 * Protobuf type {@code intel.Notification.ledPattern}
		 */
		public static final class ledPattern extends
				GeneratedMessage implements
				ledPatternOrBuilder {
			// Use ledPattern.newBuilder() to construct.
			private ledPattern(
					com.google.protobuf.GeneratedMessage.Builder<?> builder) {
				// Copies unknown fields; buildPartial in the builder assigns every other field
				// afterwards.
				super(builder);
				this.unknownFields = builder.getUnknownFields();
			}

			/**
			 * Only for the default instance.
			 */
			private ledPattern(boolean noInit) {
				this.unknownFields = UnknownFieldSet
						.getDefaultInstance();
			}

			private static final ledPattern defaultInstance;

			public static ledPattern getDefaultInstance() {
				return defaultInstance;
			}

			public ledPattern getDefaultInstanceForType() {
				return defaultInstance;
			}

			private final UnknownFieldSet unknownFields;

			@Override
			public final UnknownFieldSet getUnknownFields() {
				return this.unknownFields;
			}

			private ledPattern(
					CodedInputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws InvalidProtocolBufferException {
				// Sets defaults first: type LED_BLINK, both lists empty, numbers 0.
				initFields();
				// Marks which repeated lists this parse has replaced with its own ArrayList: 0x4
				// for duration and 0x8 for rgb. These bits are separate from the has-bits in
				// bitField0_, which repeated fields do not use.
				int mutable_bitField0_ = 0;
				UnknownFieldSet.Builder unknownFields = UnknownFieldSet
						.newBuilder();
				try {
					boolean done = false;
					while (!done) {
						// Tags: 8 id, 16 type, 26 duration entry, 34 rgb entry, 40
						// repetition_count, 48 intensity.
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
							bitField0_ |= 0x00000001;
							id = input.readUInt32();
							break;
						}
						case 16: {
							// The enum is read as a raw varint number and only then mapped to a
							// constant.
							int rawValue = input.readEnum();
							Notification.ledPatternType value = Notification.ledPatternType
									.valueOf(rawValue);
							// An unrecognised number is kept as unknown field 2 instead of being
							// dropped. A type of 3, for example, leaves hasType false, so
							// isInitialized fails while writeTo still emits the 3 from the unknown
							// fields.
							if (value == null) {
								unknownFields.mergeVarintField(2, rawValue);
							} else {
								bitField0_ |= 0x00000002;
								type = value;
							}
							break;
						}
						case 26: {
							// The first entry replaces the shared empty list from initFields with
							// a new ArrayList; later entries are appended in wire order.
							if (!((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
								duration = new ArrayList<Notification.durationPattern>();
								mutable_bitField0_ |= 0x00000004;
							}
							duration.add(input
									.readMessage(
											Notification.durationPattern.PARSER,
											extensionRegistry));
							break;
						}
						case 34: {
							if (!((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
								rgb = new ArrayList<Notification.RGBcolor>();
								mutable_bitField0_ |= 0x00000008;
							}
							// Colors are read without checking their required components; the rgb
							// loop in isInitialized checks them later.
							rgb.add(input.readMessage(
									Notification.RGBcolor.PARSER,
									extensionRegistry));
							break;
						}
						case 40: {
							// Has-bits are numbered over the non-repeated fields only: id 0x1,
							// type 0x2, repetition_count 0x4, intensity 0x8, even though
							// repetition_count is field 5.
							bitField0_ |= 0x00000004;
							repetition_count = input.readUInt32();
							break;
						}
						case 48: {
							bitField0_ |= 0x00000008;
							intensity = input.readUInt32();
							break;
						}
						}
					}
				} catch (InvalidProtocolBufferException e) {
					throw e.setUnfinishedMessage(this);
				} catch (IOException e) {
					throw new InvalidProtocolBufferException(e.getMessage())
							.setUnfinishedMessage(this);
				} finally {
					// Lists are sealed on every exit path, including failures, so the getters hand
					// out lists that cannot be modified.
					if (((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
						duration = Collections
								.unmodifiableList(duration);
					}
					if (((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
						rgb = Collections.unmodifiableList(rgb);
					}
					this.unknownFields = unknownFields.build();
					makeExtensionsImmutable();
				}
			}

			public static final Descriptors.Descriptor getDescriptor() {
				// Position 1 among Notification's nested types.
				return IntelNotificationProto.ledPatternDescriptor;
			}

			@Override
			protected FieldAccessorTable internalGetFieldAccessorTable() {
				return IntelNotificationProto.ledPatternFieldAccessorTable
						.ensureFieldAccessorsInitialized(ledPattern.class,
								ledPattern.Builder.class);
			}

			/**
			 * parseFrom variants built on this parser reject input lacking type, repetition_count
			 * or intensity, or holding any incomplete color.
			 */
			public static Parser<ledPattern> PARSER = new AbstractParser<ledPattern>() {
				@Override
				public ledPattern parsePartialFrom(
						CodedInputStream input,
						com.google.protobuf.ExtensionRegistryLite extensionRegistry)
						throws com.google.protobuf.InvalidProtocolBufferException {
					return new ledPattern(input, extensionRegistry);
				}
			};

			@Override
			public Parser<ledPattern> getParserForType() {
				return PARSER;
			}

			/**
			 * Message has-bits: 0x1 id, 0x2 type, 0x4 repetition_count, 0x8 intensity.
			 */
			private int bitField0_;
			// optional uint32 id = 1;
			public static final int ID_FIELD_NUMBER = 1;
			private int id;

			/**
			 * <code>optional uint32 id = 1;</code>
			 */
			public boolean hasId() {
				// id is optional, so its absence does not affect isInitialized.
				return ((bitField0_ & 0x00000001) == 0x00000001);
			}

			/**
			 * <code>optional uint32 id = 1;</code>
			 */
			public int getId() {
				return id;
			}

			// required .intel.Notification.ledPatternType type = 2;
			public static final int TYPE_FIELD_NUMBER = 2;
			/**
			 * Never null after construction: initFields, the parser and the builder all assign a
			 * constant.
			 */
			private Notification.ledPatternType type;

			/**
			 * <code>required .intel.Notification.ledPatternType type = 2;</code>
			 */
			public boolean hasType() {
				return ((bitField0_ & 0x00000002) == 0x00000002);
			}

			/**
			 * <code>required .intel.Notification.ledPatternType type = 2;</code>
			 */
			public Notification.ledPatternType getType() {
				// Returns LED_BLINK when the field is absent; hasType tells that apart from an
				// explicit LED_BLINK.
				return type;
			}

			// repeated .intel.Notification.durationPattern duration = 3;
			public static final int DURATION_FIELD_NUMBER = 3;
			/**
			 * Holds either the shared empty list or an unmodifiable list built during parsing or
			 * by the builder.
			 */
			private List<Notification.durationPattern> duration;

			/**
			 * <code>repeated .intel.Notification.durationPattern duration = 3;</code>
			 */
			public List<Notification.durationPattern> getDurationList() {
				// Returns the stored list itself. Lists set by the parser and by buildPartial are
				// wrapped as unmodifiable, so callers cannot change the message through them.
				return duration;
			}

			/**
			 * <code>repeated .intel.Notification.durationPattern duration = 3;</code>
			 */
			public List<? extends Notification.durationPatternOrBuilder> getDurationOrBuilderList() {
				return duration;
			}

			/**
			 * <code>repeated .intel.Notification.durationPattern duration = 3;</code>
			 */
			public int getDurationCount() {
				// Number of duration entries, 0 when none were given.
				return duration.size();
			}

			/**
			 * <code>repeated .intel.Notification.durationPattern duration = 3;</code>
			 */
			public Notification.durationPattern getDuration(
					int index) {
				// Throws IndexOutOfBoundsException for an index outside 0 to count minus 1.
				return duration.get(index);
			}

			/**
			 * <code>repeated .intel.Notification.durationPattern duration = 3;</code>
			 */
			public Notification.durationPatternOrBuilder getDurationOrBuilder(
					int index) {
				return duration.get(index);
			}

			// repeated .intel.Notification.RGBcolor rgb = 4;
			public static final int RGB_FIELD_NUMBER = 4;
			/**
			 * Colors in wire order; each entry must have all three components for the message to
			 * be complete.
			 */
			private List<Notification.RGBcolor> rgb;

			/**
			 * <code>repeated .intel.Notification.RGBcolor rgb = 4;</code>
			 */
			public List<Notification.RGBcolor> getRgbList() {
				return rgb;
			}

			/**
			 * <code>repeated .intel.Notification.RGBcolor rgb = 4;</code>
			 */
			public List<? extends Notification.RGBcolorOrBuilder> getRgbOrBuilderList() {
				return rgb;
			}

			/**
			 * <code>repeated .intel.Notification.RGBcolor rgb = 4;</code>
			 */
			public int getRgbCount() {
				// Number of rgb entries; the isInitialized loop runs over this count.
				return rgb.size();
			}

			/**
			 * <code>repeated .intel.Notification.RGBcolor rgb = 4;</code>
			 */
			public Notification.RGBcolor getRgb(int index) {
				// Same bounds rule as getDuration.
				return rgb.get(index);
			}

			/**
			 * <code>repeated .intel.Notification.RGBcolor rgb = 4;</code>
			 */
			public Notification.RGBcolorOrBuilder getRgbOrBuilder(
					int index) {
				return rgb.get(index);
			}

			// required uint32 repetition_count = 5;
			public static final int REPETITION_COUNT_FIELD_NUMBER = 5;
			/**
			 * Required even though its has-bit is 0x4, not a bit tied to field number 5.
			 */
			private int repetition_count;

			/**
			 * <code>required uint32 repetition_count = 5;</code>
			 */
			public boolean hasRepetitionCount() {
				return ((bitField0_ & 0x00000004) == 0x00000004);
			}

			/**
			 * <code>required uint32 repetition_count = 5;</code>
			 */
			public int getRepetitionCount() {
				return repetition_count;
			}

			// required uint32 intensity = 6;
			public static final int INTENSITY_FIELD_NUMBER = 6;
			/**
			 * Required; its has-bit is 0x8.
			 */
			private int intensity;

			/**
			 * <code>required uint32 intensity = 6;</code>
			 */
			public boolean hasIntensity() {
				return ((bitField0_ & 0x00000008) == 0x00000008);
			}

			/**
			 * <code>required uint32 intensity = 6;</code>
			 */
			public int getIntensity() {
				return intensity;
			}

			/**
			 * Shared by the stream constructor and the default instance.
			 */
			private void initFields() {
				id = 0;
				// A missing type therefore reads as LED_BLINK with hasType false.
				type = Notification.ledPatternType.LED_BLINK;
				duration = Collections.emptyList();
				rgb = Collections.emptyList();
				repetition_count = 0;
				intensity = 0;
			}

			private byte memoizedIsInitialized = -1;

			@Override
			public final boolean isInitialized() {
				// The answer is cached because the message does not change.
				byte isInitialized = memoizedIsInitialized;
				if (isInitialized == 1) {
					return true;
				}
				if (isInitialized == 0) {
					return false;
				}

				// Requires type, repetition_count and intensity; id is optional and duration
				// entries are never checked, since durationPattern has no required fields.
				if (!hasType()) {
					memoizedIsInitialized = 0;
					return false;
				}
				if (!hasRepetitionCount()) {
					memoizedIsInitialized = 0;
					return false;
				}
				if (!hasIntensity()) {
					memoizedIsInitialized = 0;
					return false;
				}
				// Each color must be complete too: with two rgb entries where the second lacks
				// blue, the whole pattern reports false.
				for (int i = 0; i < getRgbCount(); i++) {
					if (!getRgb(i)
							.isInitialized()) {
						memoizedIsInitialized = 0;
						return false;
					}
				}
				// Reached only when every required field and every color passed.
				memoizedIsInitialized = 1;
				return true;
			}

			@Override
			public void writeTo(CodedOutputStream output)
					throws IOException {
				// Fills the size cache first; nested length prefixes rely on each entry's own
				// cached size.
				getSerializedSize();
				if (((bitField0_ & 0x00000001) == 0x00000001)) {
					output.writeUInt32(1, id);
				}
				if (((bitField0_ & 0x00000002) == 0x00000002)) {
					// The enum goes out as its wire number, 1 or 2.
					output.writeEnum(2, type.getNumber());
				}
				// Repeated entries are written one tag each, in list order.
				for (int i = 0; i < duration.size(); i++) {
					output.writeMessage(3, duration.get(i));
				}
				for (int i = 0; i < rgb.size(); i++) {
					output.writeMessage(4, rgb.get(i));
				}
				if (((bitField0_ & 0x00000004) == 0x00000004)) {
					output.writeUInt32(5, repetition_count);
				}
				if (((bitField0_ & 0x00000008) == 0x00000008)) {
					output.writeUInt32(6, intensity);
				}
				// Unknown fields, including any unrecognised type number kept by the parser,
				// follow the known ones.
				getUnknownFields().writeTo(output);
			}

			private int memoizedSerializedSize = -1;

			@Override
			public int getSerializedSize() {
				int size = memoizedSerializedSize;
				if (size != -1) {
					return size;
				}

				// Example: no id, type LED_WAVE (2 bytes), one rgb of 8 bytes (1 tag + 1 length +
				// 8 = 10), repetition_count 3 (2) and intensity 100 (2) total 16.
				size = 0;
				if (((bitField0_ & 0x00000001) == 0x00000001)) {
					size += CodedOutputStream.computeUInt32Size(1, id);
				}
				if (((bitField0_ & 0x00000002) == 0x00000002)) {
					size += CodedOutputStream.computeEnumSize(2,
							type.getNumber());
				}
				// Each entry adds a tag byte, a varint length and its own encoded size.
				for (int i = 0; i < duration.size(); i++) {
					size += CodedOutputStream
							.computeMessageSize(3, duration.get(i));
				}
				for (int i = 0; i < rgb.size(); i++) {
					size += CodedOutputStream.computeMessageSize(4,
							rgb.get(i));
				}
				if (((bitField0_ & 0x00000004) == 0x00000004)) {
					size += CodedOutputStream.computeUInt32Size(5,
							repetition_count);
				}
				if (((bitField0_ & 0x00000008) == 0x00000008)) {
					size += CodedOutputStream.computeUInt32Size(6,
							intensity);
				}
				// Unknown fields add their encoded length.
				size += getUnknownFields().getSerializedSize();
				memoizedSerializedSize = size;
				return size;
			}

			@Override
			protected Object writeReplace()
					throws java.io.ObjectStreamException {
				// Serializes through the library's byte form.
				return super.writeReplace();
			}

			public static ledPattern parseFrom(
					com.google.protobuf.ByteString data)
					throws com.google.protobuf.InvalidProtocolBufferException {
				// Fails if the decoded pattern is incomplete under the isInitialized rules.
				return PARSER.parseFrom(data);
			}

			public static ledPattern parseFrom(
					com.google.protobuf.ByteString data,
					com.google.protobuf.ExtensionRegistryLite extensionRegistry)
					throws com.google.protobuf.InvalidProtocolBufferException {
				return PARSER.parseFrom(data, extensionRegistry);
			}

			public static ledPattern parseFrom(byte[] data)
					throws com.google.protobuf.InvalidProtocolBufferException {
				return PARSER.parseFrom(data);
			}

			public static ledPattern parseFrom(byte[] data,
					com.google.protobuf.ExtensionRegistryLite extensionRegistry)
					throws com.google.protobuf.InvalidProtocolBufferException {
				return PARSER.parseFrom(data, extensionRegistry);
			}

			public static ledPattern parseFrom(
					InputStream input)
					throws IOException {
				return PARSER.parseFrom(input);
			}

			public static ledPattern parseFrom(
					InputStream input,
					com.google.protobuf.ExtensionRegistryLite extensionRegistry)
					throws IOException {
				return PARSER.parseFrom(input, extensionRegistry);
			}

			public static ledPattern parseDelimitedFrom(
					InputStream input)
					throws IOException {
				// Length-prefixed variant; returns null when the stream is already at its end.
				return PARSER.parseDelimitedFrom(input);
			}

			public static ledPattern parseDelimitedFrom(
					InputStream input,
					com.google.protobuf.ExtensionRegistryLite extensionRegistry)
					throws IOException {
				return PARSER.parseDelimitedFrom(input, extensionRegistry);
			}

			public static ledPattern parseFrom(
					com.google.protobuf.CodedInputStream input)
					throws IOException {
				return PARSER.parseFrom(input);
			}

			public static ledPattern parseFrom(
					com.google.protobuf.CodedInputStream input,
					com.google.protobuf.ExtensionRegistryLite extensionRegistry)
					throws IOException {
				return PARSER.parseFrom(input, extensionRegistry);
			}

			public static Builder newBuilder() {
				// Builder with nothing set; type starts as LED_BLINK but is not marked present.
				return Builder.create();
			}

			public Builder newBuilderForType() {
				return newBuilder();
			}

			public static Builder newBuilder(
					ledPattern prototype) {
				// Copies set scalars and appends the prototype's list entries.
				return newBuilder().mergeFrom(prototype);
			}

			public Builder toBuilder() {
				return newBuilder(this);
			}

			@Override
			protected Builder newBuilderForType(
					BuilderParent parent) {
				// Builder whose edits are reported to a parent, such as a Notification builder.
				Builder builder = new Builder(parent);
				return builder;
			}

			/**
			 * Protobuf type {@code intel.Notification.ledPattern}
			 */
			public static final class Builder extends
					com.google.protobuf.GeneratedMessage.Builder<Builder>
					implements
					ledPatternOrBuilder {
				public static final Descriptors.Descriptor getDescriptor() {
					return IntelNotificationProto.ledPatternDescriptor;
				}

				@Override
				protected FieldAccessorTable internalGetFieldAccessorTable() {
					return IntelNotificationProto.ledPatternFieldAccessorTable
							.ensureFieldAccessorsInitialized(
									ledPattern.class,
									ledPattern.Builder.class);
				}

				// Construct using
				// IntelNotificationProto.Notification.ledPattern.newBuilder()
				private Builder() {
					// When the library flag is on, this creates field builders for both lists at
					// once.
					maybeForceBuilderInitialization();
				}

				private Builder(BuilderParent parent) {
					super(parent);
					maybeForceBuilderInitialization();
				}

				private void maybeForceBuilderInitialization() {
					// In that mode the plain list fields are null from the start, and every
					// accessor uses the field builders.
					if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
						getDurationFieldBuilder();
						getRgbFieldBuilder();
					}
				}

				private static Builder create() {
					return new Builder();
				}

				/**
				 * The builder's bit layout differs from the message: 0x1 id, 0x2 type, 0x4 and 0x8
				 * mark the duration and rgb lists as owned, 0x10 repetition_count, 0x20 intensity.
				 */
				public Builder clear() {
					super.clear();
					id = 0;
					bitField0_ = (bitField0_ & ~0x00000001);
					type = Notification.ledPatternType.LED_BLINK;
					bitField0_ = (bitField0_ & ~0x00000002);
					// When a field builder exists it holds the entries and the plain field is
					// null, so clearing has to go through it.
					if (durationBuilder_ == null) {
						duration = Collections.emptyList();
						bitField0_ = (bitField0_ & ~0x00000004);
					} else {
						durationBuilder_.clear();
					}
					if (rgbBuilder_ == null) {
						rgb = Collections.emptyList();
						bitField0_ = (bitField0_ & ~0x00000008);
					} else {
						rgbBuilder_.clear();
					}
					repetition_count = 0;
					bitField0_ = (bitField0_ & ~0x00000010);
					intensity = 0;
					bitField0_ = (bitField0_ & ~0x00000020);
					return this;
				}

				public Builder clone() {
					// Independent copy: buildPartial seals the lists, and the new builder copies
					// them before any edit.
					return create().mergeFrom(buildPartial());
				}

				public Descriptors.Descriptor getDescriptorForType() {
					return IntelNotificationProto.ledPatternDescriptor;
				}

				public ledPattern getDefaultInstanceForType() {
					return ledPattern.getDefaultInstance();
				}

				public ledPattern build() {
					// Throws when type, repetition_count, intensity or any color is missing.
					ledPattern result = buildPartial();
					if (!result.isInitialized()) {
						throw newUninitializedMessageException(result);
					}
					return result;
				}

				/**
				 * Translates builder bits to message bits: 0x1 to 0x1, 0x2 to 0x2, 0x10 to 0x4 and
				 * 0x20 to 0x8. A builder holding 0x32 yields a message with 0x0E.
				 */
				public ledPattern buildPartial() {
					ledPattern result = new ledPattern(this);
					int from_bitField0_ = bitField0_;
					int to_bitField0_ = 0;
					if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
						to_bitField0_ |= 0x00000001;
					}
					result.id = id;
					if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
						to_bitField0_ |= 0x00000002;
					}
					result.type = type;
					if (durationBuilder_ == null) {
						// The builder's own list is sealed and its ownership bit cleared, so the
						// next edit copies it instead of changing the list the built message now
						// holds.
						if (((bitField0_ & 0x00000004) == 0x00000004)) {
							duration = Collections
									.unmodifiableList(duration);
							bitField0_ = (bitField0_ & ~0x00000004);
						}
						result.duration = duration;
					} else {
						// The field builder produces the list itself when it owns the entries.
						result.duration = durationBuilder_.build();
					}
					if (rgbBuilder_ == null) {
						if (((bitField0_ & 0x00000008) == 0x00000008)) {
							rgb = Collections.unmodifiableList(rgb);
							bitField0_ = (bitField0_ & ~0x00000008);
						}
						result.rgb = rgb;
					} else {
						result.rgb = rgbBuilder_.build();
					}
					// Builder bit 0x10 for repetition_count becomes message bit 0x4.
					if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
						to_bitField0_ |= 0x00000004;
					}
					result.repetition_count = repetition_count;
					// Builder bit 0x20 for intensity becomes message bit 0x8.
					if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
						to_bitField0_ |= 0x00000008;
					}
					result.intensity = intensity;
					result.bitField0_ = to_bitField0_;
					onBuilt();
					return result;
				}

				public Builder mergeFrom(
						com.google.protobuf.Message other) {
					// Other types are merged by descriptor through the library.
					if (other instanceof ledPattern) {
						return mergeFrom((ledPattern) other);
					} else {
						super.mergeFrom(other);
						return this;
					}
				}

				public Builder mergeFrom(
						ledPattern other) {
					// Merging the default instance changes nothing.
					if (other == ledPattern.getDefaultInstance())
						return this;
					if (other.hasId()) {
						setId(other.getId());
					}
					if (other.hasType()) {
						setType(other.getType());
					}
					// Entries are appended, not replaced: ours [a] merged with other [b, c] gives
					// [a, b, c]. When ours is empty it takes other's sealed list as is and clears
					// the ownership bit, so the first later edit copies it.
					if (durationBuilder_ == null) {
						if (!other.duration.isEmpty()) {
							if (duration.isEmpty()) {
								duration = other.duration;
								bitField0_ = (bitField0_ & ~0x00000004);
							} else {
								ensureDurationIsMutable();
								duration.addAll(other.duration);
							}
							onChanged();
						}
					} else {
						// With a field builder present, an empty one is discarded so the other's
						// sealed list can be adopted; the field builder is then created again only
						// when the library flag requires it.
						if (!other.duration.isEmpty()) {
							if (durationBuilder_
									.isEmpty()) {
								durationBuilder_.dispose();
								durationBuilder_ = null;
								duration = other.duration;
								bitField0_ = (bitField0_ & ~0x00000004);
								durationBuilder_ = com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders ? getDurationFieldBuilder()
										: null;
							} else {
								// Otherwise the other's entries are added after the existing ones
								// inside the field builder.
								durationBuilder_.addAllMessages(other.duration);
							}
						}
					}
					// rgb follows the same append-or-adopt rules as duration.
					if (rgbBuilder_ == null) {
						if (!other.rgb.isEmpty()) {
							if (rgb.isEmpty()) {
								rgb = other.rgb;
								bitField0_ = (bitField0_ & ~0x00000008);
							} else {
								ensureRgbIsMutable();
								rgb.addAll(other.rgb);
							}
							onChanged();
						}
					} else {
						if (!other.rgb.isEmpty()) {
							if (rgbBuilder_.isEmpty()) {
								rgbBuilder_.dispose();
								rgbBuilder_ = null;
								rgb = other.rgb;
								bitField0_ = (bitField0_ & ~0x00000008);
								rgbBuilder_ = com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders ? getRgbFieldBuilder()
										: null;
							} else {
								rgbBuilder_.addAllMessages(other.rgb);
							}
						}
					}
					// Scalars present in the other message overwrite this builder's values.
					if (other.hasRepetitionCount()) {
						setRepetitionCount(other
								.getRepetitionCount());
					}
					if (other.hasIntensity()) {
						setIntensity(other.getIntensity());
					}
					this.mergeUnknownFields(other.getUnknownFields());
					return this;
				}

				public final boolean isInitialized() {
					// Same rules as the message's isInitialized, checked live and not cached.
					if (!hasType()) {

						return false;
					}
					if (!hasRepetitionCount()) {

						return false;
					}
					if (!hasIntensity()) {

						return false;
					}
					// Each color entry, whether in the plain list or a field builder, must be
					// complete.
					for (int i = 0; i < getRgbCount(); i++) {
						if (!getRgb(i)
								.isInitialized()) {

							return false;
						}
					}
					return true;
				}

				public Builder mergeFrom(
						com.google.protobuf.CodedInputStream input,
						com.google.protobuf.ExtensionRegistryLite extensionRegistry)
						throws IOException {
					// Merges what was read before a decode error, then rethrows.
					ledPattern parsedMessage = null;
					try {
						parsedMessage = PARSER.parsePartialFrom(input,
								extensionRegistry);
					} catch (InvalidProtocolBufferException e) {
						parsedMessage = (ledPattern) e
								.getUnfinishedMessage();
						throw e;
					} finally {
						if (parsedMessage != null) {
							mergeFrom(parsedMessage);
						}
					}
					return this;
				}

				/**
				 * Combines has-bits and list-ownership bits; see clear for the layout.
				 */
				private int bitField0_;

				// optional uint32 id = 1;
				private int id;

				/**
				 * <code>optional uint32 id = 1;</code>
				 */
				public boolean hasId() {
					return ((bitField0_ & 0x00000001) == 0x00000001);
				}

				/**
				 * <code>optional uint32 id = 1;</code>
				 */
				public int getId() {
					return id;
				}

				/**
				 * <code>optional uint32 id = 1;</code>
				 */
				public Builder setId(int value) {
					// Sets bit 0x1 even for 0, so id is written.
					bitField0_ |= 0x00000001;
					id = value;
					onChanged();
					return this;
				}

				/**
				 * <code>optional uint32 id = 1;</code>
				 */
				public Builder clearId() {
					// Clears id so writeTo no longer emits it.
					bitField0_ = (bitField0_ & ~0x00000001);
					id = 0;
					onChanged();
					return this;
				}

				// required .intel.Notification.ledPatternType type = 2;
				private Notification.ledPatternType type = Notification.ledPatternType.LED_BLINK;

				/**
				 * <code>required .intel.Notification.ledPatternType type = 2;</code>
				 */
				public boolean hasType() {
					return ((bitField0_ & 0x00000002) == 0x00000002);
				}

				/**
				 * <code>required .intel.Notification.ledPatternType type = 2;</code>
				 */
				public Notification.ledPatternType getType() {
					// Reads LED_BLINK when unset; hasType tells the two cases apart.
					return type;
				}

				/**
				 * <code>required .intel.Notification.ledPatternType type = 2;</code>
				 */
				public Builder setType(
						Notification.ledPatternType value) {
					// null is refused; use clearType to unset the field.
					if (value == null) {
						throw new NullPointerException();
					}
					bitField0_ |= 0x00000002;
					type = value;
					onChanged();
					return this;
				}

				/**
				 * <code>required .intel.Notification.ledPatternType type = 2;</code>
				 */
				public Builder clearType() {
					bitField0_ = (bitField0_ & ~0x00000002);
					// Clearing restores LED_BLINK as the value and removes the has-bit.
					type = Notification.ledPatternType.LED_BLINK;
					onChanged();
					return this;
				}

				// repeated .intel.Notification.durationPattern duration = 3;
				private List<Notification.durationPattern> duration = Collections
						.emptyList();

				/**
				 * Copy on write: while bit 0x4 is clear, the list may be shared with a built
				 * message or be the shared empty list, so it is copied into a new ArrayList before
				 * any change.
				 */
				private void ensureDurationIsMutable() {
					if (!((bitField0_ & 0x00000004) == 0x00000004)) {
						duration = new ArrayList<Notification.durationPattern>(
								duration);
						bitField0_ |= 0x00000004;
					}
				}

				/**
				 * Null until a nested builder is asked for. Once created it owns the entries and
				 * duration is set to null, which is why every accessor below checks which of the
				 * two holds the list.
				 */
				private com.google.protobuf.RepeatedFieldBuilder<Notification.durationPattern, Notification.durationPattern.Builder, Notification.durationPatternOrBuilder> durationBuilder_;

				/**
				 * <code>repeated .intel.Notification.durationPattern duration = 3;</code>
				 */
				public List<Notification.durationPattern> getDurationList() {
					// Plain mode returns an unmodifiable wrapper, so callers cannot bypass the
					// copy-on-write rule.
					if (durationBuilder_ == null) {
						return Collections
								.unmodifiableList(duration);
					} else {
						return durationBuilder_.getMessageList();
					}
				}

				/**
				 * <code>repeated .intel.Notification.durationPattern duration = 3;</code>
				 */
				public int getDurationCount() {
					if (durationBuilder_ == null) {
						return duration.size();
					} else {
						return durationBuilder_.getCount();
					}
				}

				/**
				 * <code>repeated .intel.Notification.durationPattern duration = 3;</code>
				 */
				public Notification.durationPattern getDuration(
						int index) {
					if (durationBuilder_ == null) {
						return duration.get(index);
					} else {
						return durationBuilder_.getMessage(index);
					}
				}

				/**
				 * <code>repeated .intel.Notification.durationPattern duration = 3;</code>
				 */
				public Builder setDuration(
						int index,
						Notification.durationPattern value) {
					if (durationBuilder_ == null) {
						// In plain mode a null entry is refused here, before the list is touched.
						if (value == null) {
							throw new NullPointerException();
						}
						ensureDurationIsMutable();
						// Replaces the entry at index; an index outside the list throws
						// IndexOutOfBoundsException.
						duration.set(index, value);
						onChanged();
					} else {
						durationBuilder_.setMessage(index, value);
					}
					return this;
				}

				/**
				 * <code>repeated .intel.Notification.durationPattern duration = 3;</code>
				 */
				public Builder setDuration(
						int index,
						Notification.durationPattern.Builder builderForValue) {
					if (durationBuilder_ == null) {
						ensureDurationIsMutable();
						// Builds the given builder first, so later changes to that builder do not
						// reach this list.
						duration.set(index, builderForValue.build());
						onChanged();
					} else {
						durationBuilder_.setMessage(index,
								builderForValue.build());
					}
					return this;
				}

				/**
				 * <code>repeated .intel.Notification.durationPattern duration = 3;</code>
				 */
				public Builder addDuration(
						Notification.durationPattern value) {
					if (durationBuilder_ == null) {
						if (value == null) {
							throw new NullPointerException();
						}
						ensureDurationIsMutable();
						// Appends at the end and notifies any parent builder.
						duration.add(value);
						onChanged();
					} else {
						durationBuilder_.addMessage(value);
					}
					return this;
				}

				/**
				 * <code>repeated .intel.Notification.durationPattern duration = 3;</code>
				 */
				public Builder addDuration(
						int index,
						Notification.durationPattern value) {
					if (durationBuilder_ == null) {
						if (value == null) {
							throw new NullPointerException();
						}
						ensureDurationIsMutable();
						// Inserts at index, shifting later entries; index may equal the current
						// size to append.
						duration.add(index, value);
						onChanged();
					} else {
						durationBuilder_.addMessage(index, value);
					}
					return this;
				}

				/**
				 * <code>repeated .intel.Notification.durationPattern duration = 3;</code>
				 */
				public Builder addDuration(
						Notification.durationPattern.Builder builderForValue) {
					if (durationBuilder_ == null) {
						ensureDurationIsMutable();
						// Appends a snapshot of the given builder.
						duration.add(builderForValue.build());
						onChanged();
					} else {
						durationBuilder_.addMessage(builderForValue
								.build());
					}
					return this;
				}

				/**
				 * <code>repeated .intel.Notification.durationPattern duration = 3;</code>
				 */
				public Builder addDuration(
						int index,
						Notification.durationPattern.Builder builderForValue) {
					if (durationBuilder_ == null) {
						ensureDurationIsMutable();
						duration.add(index, builderForValue.build());
						onChanged();
					} else {
						durationBuilder_.addMessage(index,
								builderForValue.build());
					}
					return this;
				}

				/**
				 * <code>repeated .intel.Notification.durationPattern duration = 3;</code>
				 */
				public Builder addAllDuration(
						Iterable<? extends Notification.durationPattern> values) {
					if (durationBuilder_ == null) {
						ensureDurationIsMutable();
						// Library helper that copies every value into the owned list.
						super.addAll(values, duration);
						onChanged();
					} else {
						durationBuilder_.addAllMessages(values);
					}
					return this;
				}

				/**
				 * <code>repeated .intel.Notification.durationPattern duration = 3;</code>
				 */
				public Builder clearDuration() {
					if (durationBuilder_ == null) {
						// Drops back to the shared empty list and clears ownership, so the next
						// add makes a fresh copy.
						duration = Collections.emptyList();
						bitField0_ = (bitField0_ & ~0x00000004);
						onChanged();
					} else {
						durationBuilder_.clear();
					}
					return this;
				}

				/**
				 * <code>repeated .intel.Notification.durationPattern duration = 3;</code>
				 */
				public Builder removeDuration(int index) {
					if (durationBuilder_ == null) {
						ensureDurationIsMutable();
						// Removes the entry at index, shifting later entries down.
						duration.remove(index);
						onChanged();
					} else {
						durationBuilder_.remove(index);
					}
					return this;
				}

				/**
				 * <code>repeated .intel.Notification.durationPattern duration = 3;</code>
				 */
				public Notification.durationPattern.Builder getDurationBuilder(
						int index) {
					// Switches this builder to field-builder mode for duration; it stays in that
					// mode until a merge from an empty state adopts another list.
					return getDurationFieldBuilder().getBuilder(
							index);
				}

				/**
				 * <code>repeated .intel.Notification.durationPattern duration = 3;</code>
				 */
				public Notification.durationPatternOrBuilder getDurationOrBuilder(
						int index) {
					if (durationBuilder_ == null) {
						// Returns the stored message in plain mode, or whatever the field builder
						// holds, which may be a live builder.
						return duration.get(index);
					} else {
						return durationBuilder_.getMessageOrBuilder(index);
					}
				}

				/**
				 * <code>repeated .intel.Notification.durationPattern duration = 3;</code>
				 */
				public List<? extends Notification.durationPatternOrBuilder> getDurationOrBuilderList() {
					if (durationBuilder_ != null) {
						return durationBuilder_
								.getMessageOrBuilderList();
					} else {
						return Collections
								.unmodifiableList(duration);
					}
				}

				/**
				 * <code>repeated .intel.Notification.durationPattern duration = 3;</code>
				 */
				public Notification.durationPattern.Builder addDurationBuilder() {
					// Appends a default entry and returns its builder; edits to that builder show
					// up in this builder's list.
					return getDurationFieldBuilder()
							.addBuilder(
									Notification.durationPattern
											.getDefaultInstance());
				}

				/**
				 * <code>repeated .intel.Notification.durationPattern duration = 3;</code>
				 */
				public Notification.durationPattern.Builder addDurationBuilder(
						int index) {
					return getDurationFieldBuilder().addBuilder(
							index,
							Notification.durationPattern
									.getDefaultInstance());
				}

				/**
				 * <code>repeated .intel.Notification.durationPattern duration = 3;</code>
				 */
				public List<Notification.durationPattern.Builder> getDurationBuilderList() {
					return getDurationFieldBuilder().getBuilderList();
				}

				private com.google.protobuf.RepeatedFieldBuilder<Notification.durationPattern, Notification.durationPattern.Builder, Notification.durationPatternOrBuilder> getDurationFieldBuilder() {
					if (durationBuilder_ == null) {
						// Hands over the list together with whether this builder owns it, so the
						// field builder knows whether to copy before editing, and then nulls the
						// plain field.
						durationBuilder_ = new com.google.protobuf.RepeatedFieldBuilder<Notification.durationPattern, Notification.durationPattern.Builder, Notification.durationPatternOrBuilder>(
								duration,
								((bitField0_ & 0x00000004) == 0x00000004),
								getParentForChildren(), isClean());
						duration = null;
					}
					return durationBuilder_;
				}

				// repeated .intel.Notification.RGBcolor rgb = 4;
				private List<Notification.RGBcolor> rgb = Collections.emptyList();

				/**
				 * Same copy-on-write rule as duration, using bit 0x8.
				 */
				private void ensureRgbIsMutable() {
					if (!((bitField0_ & 0x00000008) == 0x00000008)) {
						rgb = new ArrayList<Notification.RGBcolor>(
								rgb);
						bitField0_ |= 0x00000008;
					}
				}

				/**
				 * Null until a color builder is requested; afterwards it owns the rgb entries and
				 * rgb is null.
				 */
				private com.google.protobuf.RepeatedFieldBuilder<Notification.RGBcolor, Notification.RGBcolor.Builder, Notification.RGBcolorOrBuilder> rgbBuilder_;

				/**
				 * <code>repeated .intel.Notification.RGBcolor rgb = 4;</code>
				 */
				public List<Notification.RGBcolor> getRgbList() {
					if (rgbBuilder_ == null) {
						// Read-only wrapper in plain mode.
						return Collections.unmodifiableList(rgb);
					} else {
						return rgbBuilder_.getMessageList();
					}
				}

				/**
				 * <code>repeated .intel.Notification.RGBcolor rgb = 4;</code>
				 */
				public int getRgbCount() {
					if (rgbBuilder_ == null) {
						return rgb.size();
					} else {
						return rgbBuilder_.getCount();
					}
				}

				/**
				 * <code>repeated .intel.Notification.RGBcolor rgb = 4;</code>
				 */
				public Notification.RGBcolor getRgb(int index) {
					if (rgbBuilder_ == null) {
						return rgb.get(index);
					} else {
						return rgbBuilder_.getMessage(index);
					}
				}

				/**
				 * <code>repeated .intel.Notification.RGBcolor rgb = 4;</code>
				 */
				public Builder setRgb(
						int index,
						Notification.RGBcolor value) {
					if (rgbBuilder_ == null) {
						// A null color is refused in plain mode.
						if (value == null) {
							throw new NullPointerException();
						}
						ensureRgbIsMutable();
						rgb.set(index, value);
						onChanged();
					} else {
						rgbBuilder_.setMessage(index, value);
					}
					return this;
				}

				/**
				 * <code>repeated .intel.Notification.RGBcolor rgb = 4;</code>
				 */
				public Builder setRgb(
						int index,
						Notification.RGBcolor.Builder builderForValue) {
					if (rgbBuilder_ == null) {
						ensureRgbIsMutable();
						// builderForValue.build() throws an UninitializedMessageException when the
						// color lacks red, green or blue, leaving the list unchanged.
						rgb.set(index, builderForValue.build());
						onChanged();
					} else {
						rgbBuilder_.setMessage(index, builderForValue.build());
					}
					return this;
				}

				/**
				 * <code>repeated .intel.Notification.RGBcolor rgb = 4;</code>
				 */
				public Builder addRgb(Notification.RGBcolor value) {
					if (rgbBuilder_ == null) {
						if (value == null) {
							throw new NullPointerException();
						}
						ensureRgbIsMutable();
						// The appended color is not checked here; isInitialized and build check it
						// later.
						rgb.add(value);
						onChanged();
					} else {
						rgbBuilder_.addMessage(value);
					}
					return this;
				}

				/**
				 * <code>repeated .intel.Notification.RGBcolor rgb = 4;</code>
				 */
				public Builder addRgb(
						int index,
						Notification.RGBcolor value) {
					if (rgbBuilder_ == null) {
						if (value == null) {
							throw new NullPointerException();
						}
						ensureRgbIsMutable();
						rgb.add(index, value);
						onChanged();
					} else {
						rgbBuilder_.addMessage(index, value);
					}
					return this;
				}

				/**
				 * <code>repeated .intel.Notification.RGBcolor rgb = 4;</code>
				 */
				public Builder addRgb(
						Notification.RGBcolor.Builder builderForValue) {
					if (rgbBuilder_ == null) {
						ensureRgbIsMutable();
						// Fails at build() for an incomplete color, before anything is added.
						rgb.add(builderForValue.build());
						onChanged();
					} else {
						rgbBuilder_.addMessage(builderForValue.build());
					}
					return this;
				}

				/**
				 * <code>repeated .intel.Notification.RGBcolor rgb = 4;</code>
				 */
				public Builder addRgb(
						int index,
						Notification.RGBcolor.Builder builderForValue) {
					if (rgbBuilder_ == null) {
						ensureRgbIsMutable();
						// Inserts a built snapshot at index.
						rgb.add(index, builderForValue.build());
						onChanged();
					} else {
						rgbBuilder_.addMessage(index, builderForValue.build());
					}
					return this;
				}

				/**
				 * <code>repeated .intel.Notification.RGBcolor rgb = 4;</code>
				 */
				public Builder addAllRgb(
						Iterable<? extends Notification.RGBcolor> values) {
					if (rgbBuilder_ == null) {
						ensureRgbIsMutable();
						// Adds every given color after the existing ones.
						super.addAll(values, rgb);
						onChanged();
					} else {
						rgbBuilder_.addAllMessages(values);
					}
					return this;
				}

				/**
				 * <code>repeated .intel.Notification.RGBcolor rgb = 4;</code>
				 */
				public Builder clearRgb() {
					if (rgbBuilder_ == null) {
						// Resets to the shared empty list and clears ownership bit 0x8.
						rgb = Collections.emptyList();
						bitField0_ = (bitField0_ & ~0x00000008);
						onChanged();
					} else {
						rgbBuilder_.clear();
					}
					return this;
				}

				/**
				 * <code>repeated .intel.Notification.RGBcolor rgb = 4;</code>
				 */
				public Builder removeRgb(int index) {
					if (rgbBuilder_ == null) {
						ensureRgbIsMutable();
						// Removes the color at index in the owned copy.
						rgb.remove(index);
						onChanged();
					} else {
						rgbBuilder_.remove(index);
					}
					return this;
				}

				/**
				 * <code>repeated .intel.Notification.RGBcolor rgb = 4;</code>
				 */
				public Notification.RGBcolor.Builder getRgbBuilder(
						int index) {
					// Returns a live builder for the entry at index and switches rgb to
					// field-builder mode.
					return getRgbFieldBuilder()
							.getBuilder(index);
				}

				/**
				 * <code>repeated .intel.Notification.RGBcolor rgb = 4;</code>
				 */
				public Notification.RGBcolorOrBuilder getRgbOrBuilder(
						int index) {
					if (rgbBuilder_ == null) {
						return rgb.get(index);
					} else {
						return rgbBuilder_.getMessageOrBuilder(index);
					}
				}

				/**
				 * <code>repeated .intel.Notification.RGBcolor rgb = 4;</code>
				 */
				public List<? extends Notification.RGBcolorOrBuilder> getRgbOrBuilderList() {
					if (rgbBuilder_ != null) {
						return rgbBuilder_.getMessageOrBuilderList();
					} else {
						return Collections.unmodifiableList(rgb);
					}
				}

				/**
				 * <code>repeated .intel.Notification.RGBcolor rgb = 4;</code>
				 */
				public Notification.RGBcolor.Builder addRgbBuilder() {
					// The appended entry starts with no component set, so build fails until red,
					// green and blue are all given.
					return getRgbFieldBuilder()
							.addBuilder(
									Notification.RGBcolor
											.getDefaultInstance());
				}

				/**
				 * <code>repeated .intel.Notification.RGBcolor rgb = 4;</code>
				 */
				public Notification.RGBcolor.Builder addRgbBuilder(
						int index) {
					return getRgbFieldBuilder().addBuilder(
							index,
							Notification.RGBcolor
									.getDefaultInstance());
				}

				/**
				 * <code>repeated .intel.Notification.RGBcolor rgb = 4;</code>
				 */
				public List<Notification.RGBcolor.Builder> getRgbBuilderList() {
					return getRgbFieldBuilder().getBuilderList();
				}

				private com.google.protobuf.RepeatedFieldBuilder<Notification.RGBcolor, Notification.RGBcolor.Builder, Notification.RGBcolorOrBuilder> getRgbFieldBuilder() {
					if (rgbBuilder_ == null) {
						// Moves the current list into a field builder along with its ownership
						// flag, then nulls the plain field.
						rgbBuilder_ = new com.google.protobuf.RepeatedFieldBuilder<Notification.RGBcolor, Notification.RGBcolor.Builder, Notification.RGBcolorOrBuilder>(
								rgb,
								((bitField0_ & 0x00000008) == 0x00000008),
								getParentForChildren(), isClean());
						rgb = null;
					}
					return rgbBuilder_;
				}

				// required uint32 repetition_count = 5;
				private int repetition_count;

				/**
				 * <code>required uint32 repetition_count = 5;</code>
				 */
				public boolean hasRepetitionCount() {
					// The builder uses bit 0x10 here, while the built message uses 0x4.
					return ((bitField0_ & 0x00000010) == 0x00000010);
				}

				/**
				 * <code>required uint32 repetition_count = 5;</code>
				 */
				public int getRepetitionCount() {
					return repetition_count;
				}

				/**
				 * <code>required uint32 repetition_count = 5;</code>
				 */
				public Builder setRepetitionCount(int value) {
					// Marks the required count present; buildPartial maps the bit to 0x4.
					bitField0_ |= 0x00000010;
					repetition_count = value;
					onChanged();
					return this;
				}

				/**
				 * <code>required uint32 repetition_count = 5;</code>
				 */
				public Builder clearRepetitionCount() {
					// Clearing makes build fail until a value is set again.
					bitField0_ = (bitField0_ & ~0x00000010);
					repetition_count = 0;
					onChanged();
					return this;
				}

				// required uint32 intensity = 6;
				private int intensity;

				/**
				 * <code>required uint32 intensity = 6;</code>
				 */
				public boolean hasIntensity() {
					// The builder uses bit 0x20, which the message stores as 0x8.
					return ((bitField0_ & 0x00000020) == 0x00000020);
				}

				/**
				 * <code>required uint32 intensity = 6;</code>
				 */
				public int getIntensity() {
					return intensity;
				}

				/**
				 * <code>required uint32 intensity = 6;</code>
				 */
				public Builder setIntensity(int value) {
					// Marks intensity present so the required check passes.
					bitField0_ |= 0x00000020;
					intensity = value;
					onChanged();
					return this;
				}

				/**
				 * <code>required uint32 intensity = 6;</code>
				 */
				public Builder clearIntensity() {
					// Unsets intensity so build fails until it is set again.
					bitField0_ = (bitField0_ & ~0x00000020);
					intensity = 0;
					onChanged();
					return this;
				}
			}

			static {
				// The default pattern has none of its required fields set, so its isInitialized is
				// false. Notification checks led_notif only when it is present.
				defaultInstance = new ledPattern(true);
				defaultInstance.initFields();
			}
		}

		/**
		 * Read-only view shared by ledPattern and its Builder.
		 */
		public interface ledPatternOrBuilder extends
				MessageOrBuilder {

			// optional uint32 id = 1;
			/**
			 * <code>optional uint32 id = 1;</code>
			 */
			boolean hasId();

			/**
			 * <code>optional uint32 id = 1;</code>
			 */
			int getId();

			// required .intel.Notification.ledPatternType type = 2;
			/**
			 * <code>required .intel.Notification.ledPatternType type = 2;</code>
			 */
			boolean hasType();

			/**
			 * <code>required .intel.Notification.ledPatternType type = 2;</code>
			 */
			Notification.ledPatternType getType();

			// repeated .intel.Notification.durationPattern duration = 3;
			/**
			 * <code>repeated .intel.Notification.durationPattern duration = 3;</code>
			 */
			List<Notification.durationPattern> getDurationList();

			/**
			 * <code>repeated .intel.Notification.durationPattern duration = 3;</code>
			 */
			Notification.durationPattern getDuration(
					int index);

			/**
			 * <code>repeated .intel.Notification.durationPattern duration = 3;</code>
			 */
			int getDurationCount();

			/**
			 * <code>repeated .intel.Notification.durationPattern duration = 3;</code>
			 */
			List<? extends Notification.durationPatternOrBuilder> getDurationOrBuilderList();

			/**
			 * <code>repeated .intel.Notification.durationPattern duration = 3;</code>
			 */
			Notification.durationPatternOrBuilder getDurationOrBuilder(
					int index);

			// repeated .intel.Notification.RGBcolor rgb = 4;
			/**
			 * <code>repeated .intel.Notification.RGBcolor rgb = 4;</code>
			 */
			List<Notification.RGBcolor> getRgbList();

			/**
			 * <code>repeated .intel.Notification.RGBcolor rgb = 4;</code>
			 */
			Notification.RGBcolor getRgb(int index);

			/**
			 * <code>repeated .intel.Notification.RGBcolor rgb = 4;</code>
			 */
			int getRgbCount();

			/**
			 * <code>repeated .intel.Notification.RGBcolor rgb = 4;</code>
			 */
			List<? extends Notification.RGBcolorOrBuilder> getRgbOrBuilderList();

			/**
			 * <code>repeated .intel.Notification.RGBcolor rgb = 4;</code>
			 */
			Notification.RGBcolorOrBuilder getRgbOrBuilder(
					int index);

			// required uint32 repetition_count = 5;
			/**
			 * <code>required uint32 repetition_count = 5;</code>
			 */
			boolean hasRepetitionCount();

			/**
			 * <code>required uint32 repetition_count = 5;</code>
			 */
			int getRepetitionCount();

			// required uint32 intensity = 6;
			/**
			 * <code>required uint32 intensity = 6;</code>
			 */
			boolean hasIntensity();

			/**
			 * <code>required uint32 intensity = 6;</code>
			 */
			int getIntensity();
		}

		/**
		 * Protobuf type {@code intel.Notification.vibraPattern}
		 */
		public static final class vibraPattern extends
				GeneratedMessage implements
				vibraPatternOrBuilder {
			// Use vibraPattern.newBuilder() to construct.
			private vibraPattern(
					com.google.protobuf.GeneratedMessage.Builder<?> builder) {
				// Copies unknown fields; the builder's buildPartial fills the rest.
				super(builder);
				this.unknownFields = builder.getUnknownFields();
			}

			/**
			 * Only for the default instance.
			 */
			private vibraPattern(boolean noInit) {
				this.unknownFields = UnknownFieldSet
						.getDefaultInstance();
			}

			private static final vibraPattern defaultInstance;

			public static vibraPattern getDefaultInstance() {
				return defaultInstance;
			}

			public vibraPattern getDefaultInstanceForType() {
				return defaultInstance;
			}

			private final UnknownFieldSet unknownFields;

			@Override
			public final UnknownFieldSet getUnknownFields() {
				return this.unknownFields;
			}

			private vibraPattern(
					CodedInputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws InvalidProtocolBufferException {
				// Defaults: type VIBRA_SQUARE, amplitude 0, both lists empty, count 0.
				initFields();
				// Marks lists this parse owns: 0x4 for effect and 0x8 for duration.
				int mutable_bitField0_ = 0;
				UnknownFieldSet.Builder unknownFields = UnknownFieldSet
						.newBuilder();
				try {
					boolean done = false;
					while (!done) {
						// Tags: 8 type, 16 amplitude, 24 one effect value, 26 a packed block of
						// effect values, 34 duration entry, 40 repetition_count.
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
							// Read as a raw number first, then mapped to a constant.
							int rawValue = input.readEnum();
							Notification.vibraPatternType value = Notification.vibraPatternType
									.valueOf(rawValue);
							// An unrecognised number is kept as unknown field 1 and type stays
							// unset, so the pattern fails isInitialized.
							if (value == null) {
								unknownFields.mergeVarintField(1, rawValue);
							} else {
								bitField0_ |= 0x00000001;
								type = value;
							}
							break;
						}
						case 16: {
							bitField0_ |= 0x00000002;
							amplitude = input.readUInt32();
							break;
						}
						case 24: {
							// Unpacked form: one value per tag, appended in wire order.
							if (!((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
								effect = new ArrayList<Integer>();
								mutable_bitField0_ |= 0x00000004;
							}
							effect.add(input.readUInt32());
							break;
						}
						case 26: {
							// Packed form: a length, then varints until that many bytes are used.
							// pushLimit stops reads at the block's end and popLimit restores the
							// outer limit. A 3-byte block holding 5 and 300 adds both values.
							int length = input.readRawVarint32();
							int limit = input.pushLimit(length);
							// A new list is made only when the block is non-empty, so a
							// zero-length block leaves effect as the shared empty list.
							if (!((mutable_bitField0_ & 0x00000004) == 0x00000004)
									&& input.getBytesUntilLimit() > 0) {
								effect = new ArrayList<Integer>();
								mutable_bitField0_ |= 0x00000004;
							}
							// Both forms can occur in one input, and values are appended in the
							// order read.
							while (input.getBytesUntilLimit() > 0) {
								effect.add(input.readUInt32());
							}
							input.popLimit(limit);
							break;
						}
						case 34: {
							if (!((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
								// First entry replaces the empty list; later entries are appended.
								duration = new ArrayList<Notification.durationPattern>();
								mutable_bitField0_ |= 0x00000008;
							}
							duration.add(input
									.readMessage(
											Notification.durationPattern.PARSER,
											extensionRegistry));
							break;
						}
						case 40: {
							// Has-bit 0x4, not tied to field number 5.
							bitField0_ |= 0x00000004;
							repetition_count = input.readUInt32();
							break;
						}
						}
					}
				} catch (InvalidProtocolBufferException e) {
					throw e.setUnfinishedMessage(this);
				} catch (IOException e) {
					throw new InvalidProtocolBufferException(e.getMessage())
							.setUnfinishedMessage(this);
				} finally {
					// Both lists are sealed on every exit path.
					if (((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
						effect = Collections.unmodifiableList(effect);
					}
					if (((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
						duration = Collections
								.unmodifiableList(duration);
					}
					this.unknownFields = unknownFields.build();
					makeExtensionsImmutable();
				}
			}

			public static final Descriptors.Descriptor getDescriptor() {
				// Position 0 among Notification's nested types.
				return IntelNotificationProto.vibraPatternDescriptor;
			}

			@Override
			protected FieldAccessorTable internalGetFieldAccessorTable() {
				return IntelNotificationProto.vibraPatternFieldAccessorTable
						.ensureFieldAccessorsInitialized(
								vibraPattern.class,
								vibraPattern.Builder.class);
			}

			/**
			 * parseFrom variants built on this parser reject input lacking type, amplitude or
			 * repetition_count.
			 */
			public static Parser<vibraPattern> PARSER = new AbstractParser<vibraPattern>() {
				@Override
				public vibraPattern parsePartialFrom(
						CodedInputStream input,
						com.google.protobuf.ExtensionRegistryLite extensionRegistry)
						throws com.google.protobuf.InvalidProtocolBufferException {
					return new vibraPattern(input, extensionRegistry);
				}
			};

			@Override
			public Parser<vibraPattern> getParserForType() {
				return PARSER;
			}

			/**
			 * Message has-bits: 0x1 type, 0x2 amplitude, 0x4 repetition_count.
			 */
			private int bitField0_;
			// required .intel.Notification.vibraPatternType type = 1;
			public static final int TYPE_FIELD_NUMBER = 1;
			private Notification.vibraPatternType type;

			/**
			 * <code>required .intel.Notification.vibraPatternType type = 1;</code>
			 */
			public boolean hasType() {
				return ((bitField0_ & 0x00000001) == 0x00000001);
			}

			/**
			 * <code>required .intel.Notification.vibraPatternType type = 1;</code>
			 */
			public Notification.vibraPatternType getType() {
				// Returns VIBRA_SQUARE when absent; check hasType.
				return type;
			}

			// required uint32 amplitude = 2;
			public static final int AMPLITUDE_FIELD_NUMBER = 2;
			private int amplitude;

			/**
			 * <code>required uint32 amplitude = 2;</code>
			 */
			public boolean hasAmplitude() {
				return ((bitField0_ & 0x00000002) == 0x00000002);
			}

			/**
			 * <code>required uint32 amplitude = 2;</code>
			 */
			public int getAmplitude() {
				return amplitude;
			}

			// repeated uint32 effect = 3;
			public static final int EFFECT_FIELD_NUMBER = 3;
			/**
			 * Boxed uint32 values; anything above Integer.MAX_VALUE reads as negative.
			 */
			private List<Integer> effect;

			/**
			 * <code>repeated uint32 effect = 3;</code>
			 */
			public List<Integer> getEffectList() {
				// Returns the stored list, which the parser and buildPartial seal.
				return effect;
			}

			/**
			 * <code>repeated uint32 effect = 3;</code>
			 */
			public int getEffectCount() {
				return effect.size();
			}

			/**
			 * <code>repeated uint32 effect = 3;</code>
			 */
			public int getEffect(int index) {
				// Unboxes the entry; the index must be within 0 to count minus 1.
				return effect.get(index);
			}

			// repeated .intel.Notification.durationPattern duration = 4;
			public static final int DURATION_FIELD_NUMBER = 4;
			private List<Notification.durationPattern> duration;

			/**
			 * <code>repeated .intel.Notification.durationPattern duration = 4;</code>
			 */
			public List<Notification.durationPattern> getDurationList() {
				return duration;
			}

			/**
			 * <code>repeated .intel.Notification.durationPattern duration = 4;</code>
			 */
			public List<? extends Notification.durationPatternOrBuilder> getDurationOrBuilderList() {
				// Same list as getDurationList, typed for read-only use.
				return duration;
			}

			/**
			 * <code>repeated .intel.Notification.durationPattern duration = 4;</code>
			 */
			public int getDurationCount() {
				return duration.size();
			}

			/**
			 * <code>repeated .intel.Notification.durationPattern duration = 4;</code>
			 */
			public Notification.durationPattern getDuration(
					int index) {
				return duration.get(index);
			}

			/**
			 * <code>repeated .intel.Notification.durationPattern duration = 4;</code>
			 */
			public Notification.durationPatternOrBuilder getDurationOrBuilder(
					int index) {
				return duration.get(index);
			}

			// required uint32 repetition_count = 5;
			public static final int REPETITION_COUNT_FIELD_NUMBER = 5;
			/**
			 * Required; has-bit 0x4.
			 */
			private int repetition_count;

			/**
			 * <code>required uint32 repetition_count = 5;</code>
			 */
			public boolean hasRepetitionCount() {
				return ((bitField0_ & 0x00000004) == 0x00000004);
			}

			/**
			 * <code>required uint32 repetition_count = 5;</code>
			 */
			public int getRepetitionCount() {
				return repetition_count;
			}

			private void initFields() {
				// A missing type therefore reads as VIBRA_SQUARE.
				type = Notification.vibraPatternType.VIBRA_SQUARE;
				amplitude = 0;
				effect = Collections.emptyList();
				duration = Collections.emptyList();
				repetition_count = 0;
			}

			private byte memoizedIsInitialized = -1;

			@Override
			public final boolean isInitialized() {
				// Cached after the first check.
				byte isInitialized = memoizedIsInitialized;
				if (isInitialized == 1) {
					return true;
				}
				if (isInitialized == 0) {
					return false;
				}

				// Requires type, amplitude and repetition_count; effect and duration entries are
				// not checked.
				if (!hasType()) {
					memoizedIsInitialized = 0;
					return false;
				}
				if (!hasAmplitude()) {
					memoizedIsInitialized = 0;
					return false;
				}
				if (!hasRepetitionCount()) {
					memoizedIsInitialized = 0;
					return false;
				}
				memoizedIsInitialized = 1;
				return true;
			}

			@Override
			public void writeTo(CodedOutputStream output)
					throws IOException {
				// Fills the size cache before writing.
				getSerializedSize();
				if (((bitField0_ & 0x00000001) == 0x00000001)) {
					output.writeEnum(1, type.getNumber());
				}
				if (((bitField0_ & 0x00000002) == 0x00000002)) {
					output.writeUInt32(2, amplitude);
				}
				// effect is written unpacked, one tag per value, which the size count below
				// matches.
				for (int i = 0; i < effect.size(); i++) {
					output.writeUInt32(3, effect.get(i));
				}
				for (int i = 0; i < duration.size(); i++) {
					// Each duration entry gets a tag and a length prefix.
					output.writeMessage(4, duration.get(i));
				}
				if (((bitField0_ & 0x00000004) == 0x00000004)) {
					output.writeUInt32(5, repetition_count);
				}
				getUnknownFields().writeTo(output);
			}

			private int memoizedSerializedSize = -1;

			@Override
			public int getSerializedSize() {
				int size = memoizedSerializedSize;
				if (size != -1) {
					return size;
				}

				size = 0;
				if (((bitField0_ & 0x00000001) == 0x00000001)) {
					size += CodedOutputStream.computeEnumSize(1,
							type.getNumber());
				}
				if (((bitField0_ & 0x00000002) == 0x00000002)) {
					size += CodedOutputStream.computeUInt32Size(2,
							amplitude);
				}
				{
					// Values first: effect [5, 300] takes 1 + 2 = 3 data bytes.
					int dataSize = 0;
					for (int i = 0; i < effect.size(); i++) {
						dataSize += CodedOutputStream
								.computeUInt32SizeNoTag(effect.get(i));
					}
					size += dataSize;
					// Then one tag byte per value, because tag 24 fits in one byte, so [5, 300]
					// costs 5 bytes in total.
					size += 1 * getEffectList().size();
				}
				// Each duration entry adds tag, length and body.
				for (int i = 0; i < duration.size(); i++) {
					size += CodedOutputStream.computeMessageSize(4,
							duration.get(i));
				}
				if (((bitField0_ & 0x00000004) == 0x00000004)) {
					size += CodedOutputStream.computeUInt32Size(5,
							repetition_count);
				}
				size += getUnknownFields().getSerializedSize();
				memoizedSerializedSize = size;
				return size;
			}

			@Override
			protected Object writeReplace()
					throws java.io.ObjectStreamException {
				// Serializes through the library's byte form.
				return super.writeReplace();
			}

			public static vibraPattern parseFrom(
					com.google.protobuf.ByteString data)
					throws com.google.protobuf.InvalidProtocolBufferException {
				// Rejects an incomplete pattern.
				return PARSER.parseFrom(data);
			}

			public static vibraPattern parseFrom(
					com.google.protobuf.ByteString data,
					com.google.protobuf.ExtensionRegistryLite extensionRegistry)
					throws com.google.protobuf.InvalidProtocolBufferException {
				return PARSER.parseFrom(data, extensionRegistry);
			}

			public static vibraPattern parseFrom(byte[] data)
					throws com.google.protobuf.InvalidProtocolBufferException {
				return PARSER.parseFrom(data);
			}

			public static vibraPattern parseFrom(byte[] data,
					com.google.protobuf.ExtensionRegistryLite extensionRegistry)
					throws com.google.protobuf.InvalidProtocolBufferException {
				return PARSER.parseFrom(data, extensionRegistry);
			}

			public static vibraPattern parseFrom(
					InputStream input)
					throws IOException {
				return PARSER.parseFrom(input);
			}

			public static vibraPattern parseFrom(
					InputStream input,
					com.google.protobuf.ExtensionRegistryLite extensionRegistry)
					throws IOException {
				return PARSER.parseFrom(input, extensionRegistry);
			}

			public static vibraPattern parseDelimitedFrom(
					InputStream input)
					throws IOException {
				// Length-prefixed read; null at a clean end of stream.
				return PARSER.parseDelimitedFrom(input);
			}

			public static vibraPattern parseDelimitedFrom(
					InputStream input,
					com.google.protobuf.ExtensionRegistryLite extensionRegistry)
					throws IOException {
				return PARSER.parseDelimitedFrom(input, extensionRegistry);
			}

			public static vibraPattern parseFrom(
					com.google.protobuf.CodedInputStream input)
					throws IOException {
				return PARSER.parseFrom(input);
			}

			public static vibraPattern parseFrom(
					com.google.protobuf.CodedInputStream input,
					com.google.protobuf.ExtensionRegistryLite extensionRegistry)
					throws IOException {
				return PARSER.parseFrom(input, extensionRegistry);
			}

			public static Builder newBuilder() {
				// Builder with nothing set.
				return Builder.create();
			}

			public Builder newBuilderForType() {
				return newBuilder();
			}

			public static Builder newBuilder(
					vibraPattern prototype) {
				// Copies set scalars and appends the prototype's list entries.
				return newBuilder().mergeFrom(prototype);
			}

			public Builder toBuilder() {
				return newBuilder(this);
			}

			@Override
			protected Builder newBuilderForType(
					BuilderParent parent) {
				Builder builder = new Builder(parent);
				return builder;
			}

			/**
			 * Protobuf type {@code
			 * intel.Notification.vibraPattern}
			 */
			public static final class Builder extends
					com.google.protobuf.GeneratedMessage.Builder<Builder>
					implements
					vibraPatternOrBuilder {
				public static final Descriptors.Descriptor getDescriptor() {
					return IntelNotificationProto.vibraPatternDescriptor;
				}

				@Override
				protected FieldAccessorTable internalGetFieldAccessorTable() {
					return IntelNotificationProto.vibraPatternFieldAccessorTable
							.ensureFieldAccessorsInitialized(
									vibraPattern.class,
									vibraPattern.Builder.class);
				}

				// Construct using
				// IntelNotificationProto.Notification.vibraPattern.newBuilder()
				private Builder() {
					maybeForceBuilderInitialization();
				}

				private Builder(BuilderParent parent) {
					super(parent);
					maybeForceBuilderInitialization();
				}

				private void maybeForceBuilderInitialization() {
					// Only duration has a field builder; effect always stays a plain list of
					// integers.
					if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
						getDurationFieldBuilder();
					}
				}

				private static Builder create() {
					return new Builder();
				}

				/**
				 * Builder bits: 0x1 type, 0x2 amplitude, 0x4 effect list owned, 0x8 duration list
				 * owned, 0x10 repetition_count.
				 */
				public Builder clear() {
					super.clear();
					type = Notification.vibraPatternType.VIBRA_SQUARE;
					bitField0_ = (bitField0_ & ~0x00000001);
					amplitude = 0;
					bitField0_ = (bitField0_ & ~0x00000002);
					effect = Collections.emptyList();
					bitField0_ = (bitField0_ & ~0x00000004);
					// When the field builder exists it holds the entries, so clearing goes through
					// it.
					if (durationBuilder_ == null) {
						duration = Collections.emptyList();
						bitField0_ = (bitField0_ & ~0x00000008);
					} else {
						durationBuilder_.clear();
					}
					repetition_count = 0;
					bitField0_ = (bitField0_ & ~0x00000010);
					return this;
				}

				public Builder clone() {
					// Independent copy made via a sealed snapshot.
					return create().mergeFrom(buildPartial());
				}

				public Descriptors.Descriptor getDescriptorForType() {
					return IntelNotificationProto.vibraPatternDescriptor;
				}

				public vibraPattern getDefaultInstanceForType() {
					return vibraPattern.getDefaultInstance();
				}

				public vibraPattern build() {
					// Throws when type, amplitude or repetition_count is missing.
					vibraPattern result = buildPartial();
					if (!result.isInitialized()) {
						throw newUninitializedMessageException(result);
					}
					return result;
				}

				/**
				 * Bit mapping: 0x1 to 0x1, 0x2 to 0x2 and 0x10 to 0x4. A builder holding 0x13
				 * yields a message with 0x07.
				 */
				public vibraPattern buildPartial() {
					vibraPattern result = new vibraPattern(this);
					int from_bitField0_ = bitField0_;
					int to_bitField0_ = 0;
					if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
						to_bitField0_ |= 0x00000001;
					}
					result.type = type;
					if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
						to_bitField0_ |= 0x00000002;
					}
					result.amplitude = amplitude;
					// effect has no field builder, so it is always sealed and handed to the
					// result, and the next builder edit copies it.
					if (((bitField0_ & 0x00000004) == 0x00000004)) {
						effect = Collections.unmodifiableList(effect);
						bitField0_ = (bitField0_ & ~0x00000004);
					}
					result.effect = effect;
					// duration is sealed the same way in plain mode, or built from the field
					// builder.
					if (durationBuilder_ == null) {
						if (((bitField0_ & 0x00000008) == 0x00000008)) {
							duration = Collections
									.unmodifiableList(duration);
							bitField0_ = (bitField0_ & ~0x00000008);
						}
						result.duration = duration;
					} else {
						result.duration = durationBuilder_.build();
					}
					if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
						to_bitField0_ |= 0x00000004;
					}
					result.repetition_count = repetition_count;
					result.bitField0_ = to_bitField0_;
					onBuilt();
					return result;
				}

				public Builder mergeFrom(
						com.google.protobuf.Message other) {
					// Other types are merged through descriptors.
					if (other instanceof vibraPattern) {
						return mergeFrom((vibraPattern) other);
					} else {
						super.mergeFrom(other);
						return this;
					}
				}

				public Builder mergeFrom(
						vibraPattern other) {
					// The default instance adds nothing.
					if (other == vibraPattern.getDefaultInstance())
						return this;
					if (other.hasType()) {
						setType(other.getType());
					}
					if (other.hasAmplitude()) {
						setAmplitude(other.getAmplitude());
					}
					// Effects are appended: ours [1] and other [2, 3] give [1, 2, 3]. An empty
					// list adopts the other's sealed list without copying.
					if (!other.effect.isEmpty()) {
						if (effect.isEmpty()) {
							effect = other.effect;
							bitField0_ = (bitField0_ & ~0x00000004);
						} else {
							ensureEffectIsMutable();
							effect.addAll(other.effect);
						}
						onChanged();
					}
					// duration entries follow the same append-or-adopt rules, in both plain and
					// field-builder mode.
					if (durationBuilder_ == null) {
						if (!other.duration.isEmpty()) {
							if (duration.isEmpty()) {
								duration = other.duration;
								bitField0_ = (bitField0_ & ~0x00000008);
							} else {
								ensureDurationIsMutable();
								duration.addAll(other.duration);
							}
							onChanged();
						}
					} else {
						if (!other.duration.isEmpty()) {
							if (durationBuilder_
									.isEmpty()) {
								durationBuilder_.dispose();
								durationBuilder_ = null;
								duration = other.duration;
								bitField0_ = (bitField0_ & ~0x00000008);
								durationBuilder_ = com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders ? getDurationFieldBuilder()
										: null;
							} else {
								durationBuilder_.addAllMessages(other.duration);
							}
						}
					}
					// A repetition_count set on the other message replaces this builder's value.
					if (other.hasRepetitionCount()) {
						setRepetitionCount(other
								.getRepetitionCount());
					}
					this.mergeUnknownFields(other.getUnknownFields());
					return this;
				}

				public final boolean isInitialized() {
					// Checked live; the same three fields as in the message.
					if (!hasType()) {

						return false;
					}
					if (!hasAmplitude()) {

						return false;
					}
					if (!hasRepetitionCount()) {

						return false;
					}
					return true;
				}

				public Builder mergeFrom(
						com.google.protobuf.CodedInputStream input,
						com.google.protobuf.ExtensionRegistryLite extensionRegistry)
						throws IOException {
					// Keeps what was read before a decode error.
					vibraPattern parsedMessage = null;
					try {
						parsedMessage = PARSER.parsePartialFrom(input,
								extensionRegistry);
					} catch (InvalidProtocolBufferException e) {
						parsedMessage = (vibraPattern) e
								.getUnfinishedMessage();
						throw e;
					} finally {
						if (parsedMessage != null) {
							mergeFrom(parsedMessage);
						}
					}
					return this;
				}

				/**
				 * See clear for the bit layout.
				 */
				private int bitField0_;

				// required .intel.Notification.vibraPatternType type = 1;
				private Notification.vibraPatternType type = Notification.vibraPatternType.VIBRA_SQUARE;

				/**
				 * <code>required .intel.Notification.vibraPatternType type = 1;</code>
				 */
				public boolean hasType() {
					return ((bitField0_ & 0x00000001) == 0x00000001);
				}

				/**
				 * <code>required .intel.Notification.vibraPatternType type = 1;</code>
				 */
				public Notification.vibraPatternType getType() {
					return type;
				}

				/**
				 * <code>required .intel.Notification.vibraPatternType type = 1;</code>
				 */
				public Builder setType(
						Notification.vibraPatternType value) {
					// null is refused; clearType unsets the field.
					if (value == null) {
						throw new NullPointerException();
					}
					bitField0_ |= 0x00000001;
					type = value;
					onChanged();
					return this;
				}

				/**
				 * <code>required .intel.Notification.vibraPatternType type = 1;</code>
				 */
				public Builder clearType() {
					bitField0_ = (bitField0_ & ~0x00000001);
					// Resets to VIBRA_SQUARE and clears the has-bit.
					type = Notification.vibraPatternType.VIBRA_SQUARE;
					onChanged();
					return this;
				}

				// required uint32 amplitude = 2;
				private int amplitude;

				/**
				 * <code>required uint32 amplitude = 2;</code>
				 */
				public boolean hasAmplitude() {
					return ((bitField0_ & 0x00000002) == 0x00000002);
				}

				/**
				 * <code>required uint32 amplitude = 2;</code>
				 */
				public int getAmplitude() {
					return amplitude;
				}

				/**
				 * <code>required uint32 amplitude = 2;</code>
				 */
				public Builder setAmplitude(int value) {
					// Marks amplitude present even for 0.
					bitField0_ |= 0x00000002;
					amplitude = value;
					onChanged();
					return this;
				}

				/**
				 * <code>required uint32 amplitude = 2;</code>
				 */
				public Builder clearAmplitude() {
					// Unsetting amplitude makes build fail until it is set again.
					bitField0_ = (bitField0_ & ~0x00000002);
					amplitude = 0;
					onChanged();
					return this;
				}

				// repeated uint32 effect = 3;
				private List<Integer> effect = Collections.emptyList();

				/**
				 * Copy on write with bit 0x4: the list may be shared or empty until this builder
				 * takes a private copy.
				 */
				private void ensureEffectIsMutable() {
					if (!((bitField0_ & 0x00000004) == 0x00000004)) {
						effect = new ArrayList<Integer>(effect);
						bitField0_ |= 0x00000004;
					}
				}

				/**
				 * <code>repeated uint32 effect = 3;</code>
				 */
				public List<Integer> getEffectList() {
					// Read-only wrapper over the current list.
					return Collections.unmodifiableList(effect);
				}

				/**
				 * <code>repeated uint32 effect = 3;</code>
				 */
				public int getEffectCount() {
					return effect.size();
				}

				/**
				 * <code>repeated uint32 effect = 3;</code>
				 */
				public int getEffect(int index) {
					// Unboxes the entry at index.
					return effect.get(index);
				}

				/**
				 * <code>repeated uint32 effect = 3;</code>
				 */
				public Builder setEffect(int index, int value) {
					// Replaces the value at index in the owned copy.
					ensureEffectIsMutable();
					effect.set(index, value);
					onChanged();
					return this;
				}

				/**
				 * <code>repeated uint32 effect = 3;</code>
				 */
				public Builder addEffect(int value) {
					// Appends a boxed value.
					ensureEffectIsMutable();
					effect.add(value);
					onChanged();
					return this;
				}

				/**
				 * <code>repeated uint32 effect = 3;</code>
				 */
				public Builder addAllEffect(
						Iterable<? extends Integer> values) {
					ensureEffectIsMutable();
					// Appends all given values after the existing ones.
					super.addAll(values, effect);
					onChanged();
					return this;
				}

				/**
				 * <code>repeated uint32 effect = 3;</code>
				 */
				public Builder clearEffect() {
					// Back to the shared empty list; ownership bit cleared.
					effect = Collections.emptyList();
					bitField0_ = (bitField0_ & ~0x00000004);
					onChanged();
					return this;
				}

				// repeated .intel.Notification.durationPattern duration = 4;
				private List<Notification.durationPattern> duration = Collections
						.emptyList();

				/**
				 * Same copy-on-write rule for duration, using bit 0x8.
				 */
				private void ensureDurationIsMutable() {
					if (!((bitField0_ & 0x00000008) == 0x00000008)) {
						duration = new ArrayList<Notification.durationPattern>(
								duration);
						bitField0_ |= 0x00000008;
					}
				}

				/**
				 * Null until a duration builder is requested; afterwards it owns the entries and
				 * duration is null.
				 */
				private com.google.protobuf.RepeatedFieldBuilder<Notification.durationPattern, Notification.durationPattern.Builder, Notification.durationPatternOrBuilder> durationBuilder_;

				/**
				 * <code>repeated .intel.Notification.durationPattern duration = 4;</code>
				 */
				public List<Notification.durationPattern> getDurationList() {
					// Read-only view in plain mode, or the field builder's list.
					if (durationBuilder_ == null) {
						return Collections
								.unmodifiableList(duration);
					} else {
						return durationBuilder_.getMessageList();
					}
				}

				/**
				 * <code>repeated .intel.Notification.durationPattern duration = 4;</code>
				 */
				public int getDurationCount() {
					if (durationBuilder_ == null) {
						return duration.size();
					} else {
						return durationBuilder_.getCount();
					}
				}

				/**
				 * <code>repeated .intel.Notification.durationPattern duration = 4;</code>
				 */
				public Notification.durationPattern getDuration(
						int index) {
					if (durationBuilder_ == null) {
						return duration.get(index);
					} else {
						return durationBuilder_.getMessage(index);
					}
				}

				/**
				 * <code>repeated .intel.Notification.durationPattern duration = 4;</code>
				 */
				public Builder setDuration(
						int index,
						Notification.durationPattern value) {
					if (durationBuilder_ == null) {
						if (value == null) {
							throw new NullPointerException();
						}
						ensureDurationIsMutable();
						// Replaces the entry at index.
						duration.set(index, value);
						onChanged();
					} else {
						durationBuilder_.setMessage(index, value);
					}
					return this;
				}

				/**
				 * <code>repeated .intel.Notification.durationPattern duration = 4;</code>
				 */
				public Builder setDuration(
						int index,
						Notification.durationPattern.Builder builderForValue) {
					if (durationBuilder_ == null) {
						ensureDurationIsMutable();
						duration.set(index, builderForValue.build());
						onChanged();
					} else {
						durationBuilder_.setMessage(index,
								builderForValue.build());
					}
					return this;
				}

				/**
				 * <code>repeated .intel.Notification.durationPattern duration = 4;</code>
				 */
				public Builder addDuration(
						Notification.durationPattern value) {
					if (durationBuilder_ == null) {
						if (value == null) {
							throw new NullPointerException();
						}
						ensureDurationIsMutable();
						// Appends after the existing entries.
						duration.add(value);
						onChanged();
					} else {
						durationBuilder_.addMessage(value);
					}
					return this;
				}

				/**
				 * <code>repeated .intel.Notification.durationPattern duration = 4;</code>
				 */
				public Builder addDuration(
						int index,
						Notification.durationPattern value) {
					if (durationBuilder_ == null) {
						if (value == null) {
							throw new NullPointerException();
						}
						ensureDurationIsMutable();
						duration.add(index, value);
						onChanged();
					} else {
						durationBuilder_.addMessage(index, value);
					}
					return this;
				}

				/**
				 * <code>repeated .intel.Notification.durationPattern duration = 4;</code>
				 */
				public Builder addDuration(
						Notification.durationPattern.Builder builderForValue) {
					if (durationBuilder_ == null) {
						ensureDurationIsMutable();
						duration.add(builderForValue.build());
						onChanged();
					} else {
						durationBuilder_.addMessage(builderForValue
								.build());
					}
					return this;
				}

				/**
				 * <code>repeated .intel.Notification.durationPattern duration = 4;</code>
				 */
				public Builder addDuration(
						int index,
						Notification.durationPattern.Builder builderForValue) {
					if (durationBuilder_ == null) {
						ensureDurationIsMutable();
						duration.add(index, builderForValue.build());
						onChanged();
					} else {
						durationBuilder_.addMessage(index,
								builderForValue.build());
					}
					return this;
				}

				/**
				 * <code>repeated .intel.Notification.durationPattern duration = 4;</code>
				 */
				public Builder addAllDuration(
						Iterable<? extends Notification.durationPattern> values) {
					if (durationBuilder_ == null) {
						ensureDurationIsMutable();
						// Adds all given entries in order.
						super.addAll(values, duration);
						onChanged();
					} else {
						durationBuilder_.addAllMessages(values);
					}
					return this;
				}

				/**
				 * <code>repeated .intel.Notification.durationPattern duration = 4;</code>
				 */
				public Builder clearDuration() {
					if (durationBuilder_ == null) {
						// Resets to the shared empty list and clears bit 0x8.
						duration = Collections.emptyList();
						bitField0_ = (bitField0_ & ~0x00000008);
						onChanged();
					} else {
						durationBuilder_.clear();
					}
					return this;
				}

				/**
				 * <code>repeated .intel.Notification.durationPattern duration = 4;</code>
				 */
				public Builder removeDuration(int index) {
					if (durationBuilder_ == null) {
						ensureDurationIsMutable();
						// Removes the entry at index from the owned copy.
						duration.remove(index);
						onChanged();
					} else {
						durationBuilder_.remove(index);
					}
					return this;
				}

				/**
				 * <code>repeated .intel.Notification.durationPattern duration = 4;</code>
				 */
				public Notification.durationPattern.Builder getDurationBuilder(
						int index) {
					// Returns a live entry builder and switches duration to field-builder mode.
					return getDurationFieldBuilder().getBuilder(
							index);
				}

				/**
				 * <code>repeated .intel.Notification.durationPattern duration = 4;</code>
				 */
				public Notification.durationPatternOrBuilder getDurationOrBuilder(
						int index) {
					if (durationBuilder_ == null) {
						return duration.get(index);
					} else {
						return durationBuilder_.getMessageOrBuilder(index);
					}
				}

				/**
				 * <code>repeated .intel.Notification.durationPattern duration = 4;</code>
				 */
				public List<? extends Notification.durationPatternOrBuilder> getDurationOrBuilderList() {
					if (durationBuilder_ != null) {
						return durationBuilder_
								.getMessageOrBuilderList();
					} else {
						return Collections
								.unmodifiableList(duration);
					}
				}

				/**
				 * <code>repeated .intel.Notification.durationPattern duration = 4;</code>
				 */
				public Notification.durationPattern.Builder addDurationBuilder() {
					// Appends a default entry and returns its builder; durationPattern has no
					// required fields, so the entry builds as is.
					return getDurationFieldBuilder()
							.addBuilder(
									Notification.durationPattern
											.getDefaultInstance());
				}

				/**
				 * <code>repeated .intel.Notification.durationPattern duration = 4;</code>
				 */
				public Notification.durationPattern.Builder addDurationBuilder(
						int index) {
					return getDurationFieldBuilder().addBuilder(
							index,
							Notification.durationPattern
									.getDefaultInstance());
				}

				/**
				 * <code>repeated .intel.Notification.durationPattern duration = 4;</code>
				 */
				public List<Notification.durationPattern.Builder> getDurationBuilderList() {
					return getDurationFieldBuilder().getBuilderList();
				}

				private com.google.protobuf.RepeatedFieldBuilder<Notification.durationPattern, Notification.durationPattern.Builder, Notification.durationPatternOrBuilder> getDurationFieldBuilder() {
					if (durationBuilder_ == null) {
						// Hands the list and its ownership flag to the field builder, then nulls
						// the plain field.
						durationBuilder_ = new com.google.protobuf.RepeatedFieldBuilder<Notification.durationPattern, Notification.durationPattern.Builder, Notification.durationPatternOrBuilder>(
								duration,
								((bitField0_ & 0x00000008) == 0x00000008),
								getParentForChildren(), isClean());
						duration = null;
					}
					return durationBuilder_;
				}

				// required uint32 repetition_count = 5;
				private int repetition_count;

				/**
				 * <code>required uint32 repetition_count = 5;</code>
				 */
				public boolean hasRepetitionCount() {
					// The builder uses bit 0x10 for this; the message uses 0x4.
					return ((bitField0_ & 0x00000010) == 0x00000010);
				}

				/**
				 * <code>required uint32 repetition_count = 5;</code>
				 */
				public int getRepetitionCount() {
					return repetition_count;
				}

				/**
				 * <code>required uint32 repetition_count = 5;</code>
				 */
				public Builder setRepetitionCount(int value) {
					// Marks the required count present.
					bitField0_ |= 0x00000010;
					repetition_count = value;
					onChanged();
					return this;
				}

				/**
				 * <code>required uint32 repetition_count = 5;</code>
				 */
				public Builder clearRepetitionCount() {
					// Unsetting it makes build fail.
					bitField0_ = (bitField0_ & ~0x00000010);
					repetition_count = 0;
					onChanged();
					return this;
				}
			}

			static {
				// Runs at class load; the default pattern lacks its required fields, so
				// isInitialized on it is false.
				defaultInstance = new vibraPattern(true);
				defaultInstance.initFields();
			}
		}

		/**
		 * Read-only view shared by vibraPattern and its Builder.
		 */
		public interface vibraPatternOrBuilder
				extends MessageOrBuilder {

			// required .intel.Notification.vibraPatternType type = 1;
			/**
			 * <code>required .intel.Notification.vibraPatternType type = 1;</code>
			 */
			boolean hasType();

			/**
			 * <code>required .intel.Notification.vibraPatternType type = 1;</code>
			 */
			Notification.vibraPatternType getType();

			// required uint32 amplitude = 2;
			/**
			 * <code>required uint32 amplitude = 2;</code>
			 */
			boolean hasAmplitude();

			/**
			 * <code>required uint32 amplitude = 2;</code>
			 */
			int getAmplitude();

			// repeated uint32 effect = 3;
			/**
			 * <code>repeated uint32 effect = 3;</code>
			 */
			List<Integer> getEffectList();

			/**
			 * <code>repeated uint32 effect = 3;</code>
			 */
			int getEffectCount();

			/**
			 * <code>repeated uint32 effect = 3;</code>
			 */
			int getEffect(int index);

			// repeated .intel.Notification.durationPattern duration = 4;
			/**
			 * <code>repeated .intel.Notification.durationPattern duration = 4;</code>
			 */
			List<Notification.durationPattern> getDurationList();

			/**
			 * <code>repeated .intel.Notification.durationPattern duration = 4;</code>
			 */
			Notification.durationPattern getDuration(
					int index);

			/**
			 * <code>repeated .intel.Notification.durationPattern duration = 4;</code>
			 */
			int getDurationCount();

			/**
			 * <code>repeated .intel.Notification.durationPattern duration = 4;</code>
			 */
			List<? extends Notification.durationPatternOrBuilder> getDurationOrBuilderList();

			/**
			 * <code>repeated .intel.Notification.durationPattern duration = 4;</code>
			 */
			Notification.durationPatternOrBuilder getDurationOrBuilder(
					int index);

			// required uint32 repetition_count = 5;
			/**
			 * <code>required uint32 repetition_count = 5;</code>
			 */
			boolean hasRepetitionCount();

			/**
			 * <code>required uint32 repetition_count = 5;</code>
			 */
			int getRepetitionCount();
		}

		/**
		 * Has-bits: 0x1 vibra_notif, 0x2 led_notif, 0x4 delay_startup, laid out the same way in
		 * the builder.
		 */
		private int bitField0_;
		// optional .intel.Notification.vibraPattern vibra_notif = 1;
		public static final int VIBRA_NOTIF_FIELD_NUMBER = 1;
		private Notification.vibraPattern vibraNotif;

		/**
		 * <code>optional .intel.Notification.vibraPattern vibra_notif = 1;</code>
		 */
		public boolean hasVibraNotif() {
			return ((bitField0_ & 0x00000001) == 0x00000001);
		}

		/**
		 * <code>optional .intel.Notification.vibraPattern vibra_notif = 1;</code>
		 */
		public Notification.vibraPattern getVibraNotif() {
			// Returns the default pattern when the field is absent; check hasVibraNotif rather
			// than testing for null.
			return vibraNotif;
		}

		/**
		 * <code>optional .intel.Notification.vibraPattern vibra_notif = 1;</code>
		 */
		public Notification.vibraPatternOrBuilder getVibraNotifOrBuilder() {
			// Same object as getVibraNotif, typed as a read-only view.
			return vibraNotif;
		}

		// optional .intel.Notification.ledPattern led_notif = 2;
		public static final int LED_NOTIF_FIELD_NUMBER = 2;
		private Notification.ledPattern ledNotif;

		/**
		 * <code>optional .intel.Notification.ledPattern led_notif = 2;</code>
		 */
		public boolean hasLedNotif() {
			return ((bitField0_ & 0x00000002) == 0x00000002);
		}

		/**
		 * <code>optional .intel.Notification.ledPattern led_notif = 2;</code>
		 */
		public Notification.ledPattern getLedNotif() {
			// Returns the default LED pattern when absent.
			return ledNotif;
		}

		/**
		 * <code>optional .intel.Notification.ledPattern led_notif = 2;</code>
		 */
		public Notification.ledPatternOrBuilder getLedNotifOrBuilder() {
			return ledNotif;
		}

		// optional uint32 delay_startup = 3;
		public static final int DELAY_STARTUP_FIELD_NUMBER = 3;
		private int delayStartup;

		/**
		 * <code>optional uint32 delay_startup = 3;</code>
		 */
		public boolean hasDelayStartup() {
			return ((bitField0_ & 0x00000004) == 0x00000004);
		}

		/**
		 * <code>optional uint32 delay_startup = 3;</code>
		 */
		public int getDelayStartup() {
			// Startup delay as a uint32 bit pattern; 0 when absent.
			return delayStartup;
		}

		private void initFields() {
			// Nested fields start as their default instances, so getters return an object even
			// when nothing was parsed.
			vibraNotif = Notification.vibraPattern
					.getDefaultInstance();
			ledNotif = Notification.ledPattern.getDefaultInstance();
			delayStartup = 0;
		}

		private byte memoizedIsInitialized = -1;

		@Override
		public final boolean isInitialized() {
			// Cached after the first check.
			byte isInitialized = memoizedIsInitialized;
			if (isInitialized == 1) {
				return true;
			}
			if (isInitialized == 0) {
				return false;
			}

			// Nested patterns are checked only when present, so a Notification with no fields set
			// passes. A led_notif present without intensity makes the whole Notification fail.
			if (hasVibraNotif()) {
				if (!getVibraNotif().isInitialized()) {
					memoizedIsInitialized = 0;
					return false;
				}
			}
			if (hasLedNotif()) {
				if (!getLedNotif().isInitialized()) {
					memoizedIsInitialized = 0;
					return false;
				}
			}
			// delay_startup is optional and is not checked.
			memoizedIsInitialized = 1;
			return true;
		}

		@Override
		public void writeTo(CodedOutputStream output)
				throws IOException {
			// Fills the size cache for this message and, through computeMessageSize, for the
			// nested ones as well.
			getSerializedSize();
			// Nested patterns are written with a length prefix, in field order, and only if
			// present.
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				output.writeMessage(1, vibraNotif);
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				output.writeMessage(2, ledNotif);
			}
			if (((bitField0_ & 0x00000004) == 0x00000004)) {
				output.writeUInt32(3, delayStartup);
			}
			getUnknownFields().writeTo(output);
		}

		private int memoizedSerializedSize = -1;

		@Override
		public int getSerializedSize() {
			int size = memoizedSerializedSize;
			if (size != -1) {
				return size;
			}

			// With only delay_startup 1000 set, the size is 1 tag byte + 2 varint bytes = 3.
			size = 0;
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				// A nested pattern adds tag, length varint and its own cached size.
				size += CodedOutputStream.computeMessageSize(1,
						vibraNotif);
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				size += CodedOutputStream.computeMessageSize(2,
						ledNotif);
			}
			if (((bitField0_ & 0x00000004) == 0x00000004)) {
				size += CodedOutputStream.computeUInt32Size(3,
						delayStartup);
			}
			// Unknown fields add their encoded length.
			size += getUnknownFields().getSerializedSize();
			memoizedSerializedSize = size;
			return size;
		}

		@Override
		protected Object writeReplace()
				throws java.io.ObjectStreamException {
			// Serializes through the library's byte form.
			return super.writeReplace();
		}

		public static Notification parseFrom(
				com.google.protobuf.ByteString data)
				throws com.google.protobuf.InvalidProtocolBufferException {
			// Fails when a present nested pattern is incomplete.
			return PARSER.parseFrom(data);
		}

		public static Notification parseFrom(
				com.google.protobuf.ByteString data,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static Notification parseFrom(byte[] data)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static Notification parseFrom(byte[] data,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static Notification parseFrom(
				InputStream input)
				throws IOException {
			return PARSER.parseFrom(input);
		}

		public static Notification parseFrom(
				InputStream input,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return PARSER.parseFrom(input, extensionRegistry);
		}

		public static Notification parseDelimitedFrom(
				InputStream input)
				throws IOException {
			// Length-prefixed read; null at a clean end of stream.
			return PARSER.parseDelimitedFrom(input);
		}

		public static Notification parseDelimitedFrom(
				InputStream input,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return PARSER.parseDelimitedFrom(input, extensionRegistry);
		}

		public static Notification parseFrom(
				com.google.protobuf.CodedInputStream input)
				throws IOException {
			return PARSER.parseFrom(input);
		}

		public static Notification parseFrom(
				com.google.protobuf.CodedInputStream input,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return PARSER.parseFrom(input, extensionRegistry);
		}

		public static Builder newBuilder() {
			// Builder with no field set.
			return Builder.create();
		}

		public Builder newBuilderForType() {
			return newBuilder();
		}

		public static Builder newBuilder(
				Notification prototype) {
			// Nested patterns from the prototype are merged in, not replaced, through mergeFrom.
			return newBuilder().mergeFrom(prototype);
		}

		public Builder toBuilder() {
			return newBuilder(this);
		}

		@Override
		protected Builder newBuilderForType(
				BuilderParent parent) {
			// Builder whose edits are reported to a parent builder.
			Builder builder = new Builder(parent);
			return builder;
		}

		/**
		 * Protobuf type {@code intel.Notification}
		 */
		public static final class Builder extends
				com.google.protobuf.GeneratedMessage.Builder<Builder>
				implements NotificationOrBuilder {
			public static final Descriptors.Descriptor getDescriptor() {
				return IntelNotificationProto.notificationDescriptor;
			}

			@Override
			protected FieldAccessorTable internalGetFieldAccessorTable() {
				return IntelNotificationProto.notificationFieldAccessorTable
						.ensureFieldAccessorsInitialized(
								Notification.class,
								Notification.Builder.class);
			}

			// Construct using
			// IntelNotificationProto.Notification.newBuilder()
			private Builder() {
				maybeForceBuilderInitialization();
			}

			private Builder(BuilderParent parent) {
				super(parent);
				maybeForceBuilderInitialization();
			}

			/**
			 * With the library flag on, this creates the nested field builders at once, leaving
			 * both plain fields null.
			 */
			private void maybeForceBuilderInitialization() {
				if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
					getVibraNotifFieldBuilder();
					getLedNotifFieldBuilder();
				}
			}

			private static Builder create() {
				return new Builder();
			}

			public Builder clear() {
				// Nested fields go back to their default instances, or the field builders are
				// cleared; all three has-bits are cleared in either mode.
				super.clear();
				if (vibraNotifBuilder_ == null) {
					vibraNotif = Notification.vibraPattern
							.getDefaultInstance();
				} else {
					vibraNotifBuilder_.clear();
				}
				bitField0_ = (bitField0_ & ~0x00000001);
				if (ledNotifBuilder_ == null) {
					ledNotif = Notification.ledPattern
							.getDefaultInstance();
				} else {
					ledNotifBuilder_.clear();
				}
				bitField0_ = (bitField0_ & ~0x00000002);
				delayStartup = 0;
				bitField0_ = (bitField0_ & ~0x00000004);
				return this;
			}

			/**
			 * Independent copy from a built snapshot.
			 */
			public Builder clone() {
				return create().mergeFrom(buildPartial());
			}

			public Descriptors.Descriptor getDescriptorForType() {
				return IntelNotificationProto.notificationDescriptor;
			}

			public Notification getDefaultInstanceForType() {
				return Notification.getDefaultInstance();
			}

			/**
			 * Throws when a present nested pattern is incomplete.
			 */
			public Notification build() {
				Notification result = buildPartial();
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result);
				}
				return result;
			}

			/**
			 * Has-bits map one-to-one; each nested value comes from the plain field or from its
			 * field builder, whichever currently holds it.
			 */
			public Notification buildPartial() {
				Notification result = new Notification(this);
				int from_bitField0_ = bitField0_;
				int to_bitField0_ = 0;
				if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
					to_bitField0_ |= 0x00000001;
				}
				if (vibraNotifBuilder_ == null) {
					result.vibraNotif = vibraNotif;
				} else {
					result.vibraNotif = vibraNotifBuilder_.build();
				}
				if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
					to_bitField0_ |= 0x00000002;
				}
				if (ledNotifBuilder_ == null) {
					result.ledNotif = ledNotif;
				} else {
					result.ledNotif = ledNotifBuilder_.build();
				}
				if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
					to_bitField0_ |= 0x00000004;
				}
				result.delayStartup = delayStartup;
				result.bitField0_ = to_bitField0_;
				onBuilt();
				return result;
			}

			public Builder mergeFrom(
					com.google.protobuf.Message other) {
				// Other types are merged through descriptors.
				if (other instanceof Notification) {
					return mergeFrom((Notification) other);
				} else {
					super.mergeFrom(other);
					return this;
				}
			}

			public Builder mergeFrom(
					Notification other) {
				// The default instance is skipped by reference.
				if (other == Notification.getDefaultInstance())
					return this;
				// Nested patterns are merged into the current ones rather than replacing them;
				// delay_startup is overwritten when set.
				if (other.hasVibraNotif()) {
					mergeVibraNotif(other.getVibraNotif());
				}
				if (other.hasLedNotif()) {
					mergeLedNotif(other.getLedNotif());
				}
				if (other.hasDelayStartup()) {
					setDelayStartup(other.getDelayStartup());
				}
				this.mergeUnknownFields(other.getUnknownFields());
				return this;
			}

			public final boolean isInitialized() {
				// Checked live, with the same rule as the message: nested patterns only when
				// present.
				if (hasVibraNotif()) {
					if (!getVibraNotif()
							.isInitialized()) {

						return false;
					}
				}
				if (hasLedNotif()) {
					if (!getLedNotif()
							.isInitialized()) {

						return false;
					}
				}
				return true;
			}

			public Builder mergeFrom(
					com.google.protobuf.CodedInputStream input,
					com.google.protobuf.ExtensionRegistryLite extensionRegistry)
					throws IOException {
				// Merges what was read before a decode error, then rethrows.
				Notification parsedMessage = null;
				try {
					parsedMessage = PARSER.parsePartialFrom(input,
							extensionRegistry);
				} catch (InvalidProtocolBufferException e) {
					parsedMessage = (Notification) e
							.getUnfinishedMessage();
					throw e;
				} finally {
					if (parsedMessage != null) {
						mergeFrom(parsedMessage);
					}
				}
				return this;
			}

			/**
			 * Same bit layout as the message.
			 */
			private int bitField0_;

			// optional .intel.Notification.vibraPattern vibra_notif = 1;
			private Notification.vibraPattern vibraNotif = Notification.vibraPattern
					.getDefaultInstance();
			/**
			 * Null until getVibraNotifBuilder is called; afterwards it holds the value and
			 * vibraNotif is null.
			 */
			private com.google.protobuf.SingleFieldBuilder<Notification.vibraPattern, Notification.vibraPattern.Builder, Notification.vibraPatternOrBuilder> vibraNotifBuilder_;

			/**
			 * <code>optional .intel.Notification.vibraPattern vibra_notif = 1;</code>
			 */
			public boolean hasVibraNotif() {
				return ((bitField0_ & 0x00000001) == 0x00000001);
			}

			/**
			 * <code>optional .intel.Notification.vibraPattern vibra_notif = 1;</code>
			 */
			public Notification.vibraPattern getVibraNotif() {
				// Reads from whichever of the plain field and field builder currently holds the
				// value.
				if (vibraNotifBuilder_ == null) {
					return vibraNotif;
				} else {
					return vibraNotifBuilder_.getMessage();
				}
			}

			/**
			 * <code>optional .intel.Notification.vibraPattern vibra_notif = 1;</code>
			 */
			public Builder setVibraNotif(
					Notification.vibraPattern value) {
				if (vibraNotifBuilder_ == null) {
					// null is refused in plain mode; clearVibraNotif unsets the field.
					if (value == null) {
						throw new NullPointerException();
					}
					vibraNotif = value;
					onChanged();
				} else {
					vibraNotifBuilder_.setMessage(value);
				}
				// Marks the field present in either mode.
				bitField0_ |= 0x00000001;
				return this;
			}

			/**
			 * <code>optional .intel.Notification.vibraPattern vibra_notif = 1;</code>
			 */
			public Builder setVibraNotif(
					Notification.vibraPattern.Builder builderForValue) {
				if (vibraNotifBuilder_ == null) {
					// Builds the given builder right away, so this fails if that pattern is
					// incomplete and later changes to it are not seen.
					vibraNotif = builderForValue.build();
					onChanged();
				} else {
					vibraNotifBuilder_.setMessage(builderForValue.build());
				}
				bitField0_ |= 0x00000001;
				return this;
			}

			/**
			 * <code>optional .intel.Notification.vibraPattern vibra_notif = 1;</code>
			 */
			public Builder mergeVibraNotif(
					Notification.vibraPattern value) {
				if (vibraNotifBuilder_ == null) {
					// Merges field by field only when a non-default pattern is already set;
					// otherwise the value is stored as is. An existing amplitude 5 merged with a
					// value carrying repetition_count 2 keeps both.
					if (((bitField0_ & 0x00000001) == 0x00000001)
							&& vibraNotif != Notification.vibraPattern
									.getDefaultInstance()) {
						// buildPartial lets the merged pattern stay incomplete until build checks
						// it.
						vibraNotif = Notification.vibraPattern
								.newBuilder(vibraNotif).mergeFrom(value)
								.buildPartial();
					} else {
						vibraNotif = value;
					}
					onChanged();
				} else {
					vibraNotifBuilder_.mergeFrom(value);
				}
				// Merging always marks the field present, even when the value merged in is empty.
				bitField0_ |= 0x00000001;
				return this;
			}

			/**
			 * <code>optional .intel.Notification.vibraPattern vibra_notif = 1;</code>
			 */
			public Builder clearVibraNotif() {
				// Restores the default pattern and clears the has-bit.
				if (vibraNotifBuilder_ == null) {
					vibraNotif = Notification.vibraPattern
							.getDefaultInstance();
					onChanged();
				} else {
					vibraNotifBuilder_.clear();
				}
				bitField0_ = (bitField0_ & ~0x00000001);
				return this;
			}

			/**
			 * <code>optional .intel.Notification.vibraPattern vibra_notif = 1;</code>
			 */
			public Notification.vibraPattern.Builder getVibraNotifBuilder() {
				// Marks the field present before returning, so the nested pattern is written even
				// if the caller changes nothing.
				bitField0_ |= 0x00000001;
				onChanged();
				return getVibraNotifFieldBuilder()
						.getBuilder();
			}

			/**
			 * <code>optional .intel.Notification.vibraPattern vibra_notif = 1;</code>
			 */
			public Notification.vibraPatternOrBuilder getVibraNotifOrBuilder() {
				// May return a live builder, whose state can change after the call.
				if (vibraNotifBuilder_ != null) {
					return vibraNotifBuilder_.getMessageOrBuilder();
				} else {
					return vibraNotif;
				}
			}

			/**
			 * <code>optional .intel.Notification.vibraPattern vibra_notif = 1;</code>
			 */
			private com.google.protobuf.SingleFieldBuilder<Notification.vibraPattern, Notification.vibraPattern.Builder, Notification.vibraPatternOrBuilder> getVibraNotifFieldBuilder() {
				if (vibraNotifBuilder_ == null) {
					// Hands the current value to a new field builder, then nulls the plain field
					// so there is only one holder.
					vibraNotifBuilder_ = new com.google.protobuf.SingleFieldBuilder<Notification.vibraPattern, Notification.vibraPattern.Builder, Notification.vibraPatternOrBuilder>(
							vibraNotif, getParentForChildren(), isClean());
					vibraNotif = null;
				}
				return vibraNotifBuilder_;
			}

			// optional .intel.Notification.ledPattern led_notif = 2;
			private Notification.ledPattern ledNotif = Notification.ledPattern
					.getDefaultInstance();
			/**
			 * Null until getLedNotifBuilder is called; afterwards it owns the LED pattern.
			 */
			private com.google.protobuf.SingleFieldBuilder<Notification.ledPattern, Notification.ledPattern.Builder, Notification.ledPatternOrBuilder> ledNotifBuilder_;

			/**
			 * <code>optional .intel.Notification.ledPattern led_notif = 2;</code>
			 */
			public boolean hasLedNotif() {
				return ((bitField0_ & 0x00000002) == 0x00000002);
			}

			/**
			 * <code>optional .intel.Notification.ledPattern led_notif = 2;</code>
			 */
			public Notification.ledPattern getLedNotif() {
				// Reads from the plain field or from the field builder.
				if (ledNotifBuilder_ == null) {
					return ledNotif;
				} else {
					return ledNotifBuilder_.getMessage();
				}
			}

			/**
			 * <code>optional .intel.Notification.ledPattern led_notif = 2;</code>
			 */
			public Builder setLedNotif(Notification.ledPattern value) {
				if (ledNotifBuilder_ == null) {
					// null is refused in plain mode.
					if (value == null) {
						throw new NullPointerException();
					}
					ledNotif = value;
					onChanged();
				} else {
					ledNotifBuilder_.setMessage(value);
				}
				bitField0_ |= 0x00000002;
				return this;
			}

			/**
			 * <code>optional .intel.Notification.ledPattern led_notif = 2;</code>
			 */
			public Builder setLedNotif(
					Notification.ledPattern.Builder builderForValue) {
				if (ledNotifBuilder_ == null) {
					// Builds the given builder first; it throws if that LED pattern is incomplete.
					ledNotif = builderForValue.build();
					onChanged();
				} else {
					ledNotifBuilder_.setMessage(builderForValue.build());
				}
				bitField0_ |= 0x00000002;
				return this;
			}

			/**
			 * <code>optional .intel.Notification.ledPattern led_notif = 2;</code>
			 */
			public Builder mergeLedNotif(Notification.ledPattern value) {
				if (ledNotifBuilder_ == null) {
					// Same rule as mergeVibraNotif: merge into a set, non-default pattern,
					// otherwise store as is.
					if (((bitField0_ & 0x00000002) == 0x00000002)
							&& ledNotif != Notification.ledPattern
									.getDefaultInstance()) {
						ledNotif = Notification.ledPattern
								.newBuilder(ledNotif).mergeFrom(value)
								.buildPartial();
					} else {
						ledNotif = value;
					}
					onChanged();
				} else {
					ledNotifBuilder_.mergeFrom(value);
				}
				bitField0_ |= 0x00000002;
				return this;
			}

			/**
			 * <code>optional .intel.Notification.ledPattern led_notif = 2;</code>
			 */
			public Builder clearLedNotif() {
				// Restores the default LED pattern and clears bit 0x2.
				if (ledNotifBuilder_ == null) {
					ledNotif = Notification.ledPattern
							.getDefaultInstance();
					onChanged();
				} else {
					ledNotifBuilder_.clear();
				}
				bitField0_ = (bitField0_ & ~0x00000002);
				return this;
			}

			/**
			 * <code>optional .intel.Notification.ledPattern led_notif = 2;</code>
			 */
			public Notification.ledPattern.Builder getLedNotifBuilder() {
				// Marks led_notif present, so an untouched nested builder still produces an empty,
				// incomplete pattern that makes build fail.
				bitField0_ |= 0x00000002;
				onChanged();
				return getLedNotifFieldBuilder()
						.getBuilder();
			}

			/**
			 * <code>optional .intel.Notification.ledPattern led_notif = 2;</code>
			 */
			public Notification.ledPatternOrBuilder getLedNotifOrBuilder() {
				if (ledNotifBuilder_ != null) {
					return ledNotifBuilder_.getMessageOrBuilder();
				} else {
					return ledNotif;
				}
			}

			/**
			 * <code>optional .intel.Notification.ledPattern led_notif = 2;</code>
			 */
			private com.google.protobuf.SingleFieldBuilder<Notification.ledPattern, Notification.ledPattern.Builder, Notification.ledPatternOrBuilder> getLedNotifFieldBuilder() {
				if (ledNotifBuilder_ == null) {
					// Moves the value into a field builder and nulls the plain field.
					ledNotifBuilder_ = new com.google.protobuf.SingleFieldBuilder<Notification.ledPattern, Notification.ledPattern.Builder, Notification.ledPatternOrBuilder>(
							ledNotif, getParentForChildren(), isClean());
					ledNotif = null;
				}
				return ledNotifBuilder_;
			}

			// optional uint32 delay_startup = 3;
			private int delayStartup;

			/**
			 * <code>optional uint32 delay_startup = 3;</code>
			 */
			public boolean hasDelayStartup() {
				return ((bitField0_ & 0x00000004) == 0x00000004);
			}

			/**
			 * <code>optional uint32 delay_startup = 3;</code>
			 */
			public int getDelayStartup() {
				return delayStartup;
			}

			/**
			 * <code>optional uint32 delay_startup = 3;</code>
			 */
			public Builder setDelayStartup(int value) {
				// Marks the delay present even for 0.
				bitField0_ |= 0x00000004;
				delayStartup = value;
				onChanged();
				return this;
			}

			/**
			 * <code>optional uint32 delay_startup = 3;</code>
			 */
			public Builder clearDelayStartup() {
				// Clears the has-bit so the delay is no longer written.
				bitField0_ = (bitField0_ & ~0x00000004);
				delayStartup = 0;
				onChanged();
				return this;
			}
		}

		static {
			// Runs at class load; the default Notification has no field set and passes
			// isInitialized.
			defaultInstance = new Notification(true);
			defaultInstance.initFields();
		}
	}

	/**
	 * Assigned once by the static block below and read by each message's getDescriptor and
	 * accessor-table methods.
	 */
	private static Descriptors.Descriptor notificationDescriptor;
	private static GeneratedMessage.FieldAccessorTable notificationFieldAccessorTable;
	private static Descriptors.Descriptor vibraPatternDescriptor;
	private static GeneratedMessage.FieldAccessorTable vibraPatternFieldAccessorTable;
	private static Descriptors.Descriptor ledPatternDescriptor;
	private static GeneratedMessage.FieldAccessorTable ledPatternFieldAccessorTable;
	private static Descriptors.Descriptor rgbColorDescriptor;
	private static GeneratedMessage.FieldAccessorTable rgbColorFieldAccessorTable;
	private static Descriptors.Descriptor durationPatternDescriptor;
	private static GeneratedMessage.FieldAccessorTable durationPatternFieldAccessorTable;

	/**
	 * Schema for this whole file; set once the static block has run.
	 */
	public static Descriptors.FileDescriptor getDescriptor() {
		return descriptor;
	}

	private static Descriptors.FileDescriptor descriptor;

	static {
		// Serialized schema in string chunks that the library joins and parses. The Java classes
		// above look up descriptors by position, so this data has to stay in step with them.
		String[] descriptorData = { "\n\030IntelNotifications.proto\022\005intel\032\021IntelC"
				+ "ommon.proto\"\210\006\n\014Notification\0225\n\013vibra_no"
				+ "tif\030\001 \001(\0132 .intel.Notification.vibraPatt"
				+ "ern\0221\n\tled_notif\030\002 \001(\0132\036.intel.Notifica"
				+ "tion.ledPattern\022\025\n\rdelay_startup\030\003 \001(\r\032\266"
				+ "\001\n\014vibraPattern\0222\n\004type\030\001 \002(\0162$.intel.No"
				+ "tification.vibraPatternType\022\021\n\tamplitude"
				+ "\030\002 \002(\r\022\016\n\006effect\030\003 \003(\r\0225\n\010duration\030\004 \003("
				+ "\0132#.intel.Notification.durationPattern\022\030"
				+ "\n\020repetition_count\030\005 \002(\r\032\331\001\n\nledPattern"
				+ "\022\n\n\002id\030\001 \001(\r\0220\n\004type\030\002 \002(\0162\".intel.Noti"
				+ "fication.ledPatternType\0225\n\010duration\030\003 \003("
				+ "\0132#.intel.Notification.durationPattern\022)\n"
				+ "\003rgb\030\004 \003(\0132\034.intel.Notification.RGBcolor"
				+ "\022\030\n\020repetition_count\030\005 \002(\r\022\021\n\tintensity"
				+ "\030\006 \002(\r\0324\n\010RGBcolor\022\013\n\003red\030\001 \002(\r\022\r\n\005green"
				+ "\030\002 \002(\r\022\f\n\004blue\030\003 \002(\r\032<\n\017durationPattern"
				+ "\022\023\n\013duration_on\030\001 \001(\r\022\024\n\014duration_off\030\002"
				+ " \001(\r\"-\n\016ledPatternType\022\r\n\tLED_BLINK\020\001\022\f"
				+ "\n\010LED_WAVE\020\002\"?\n\020vibraPatternType\022\020\n\014VIBR"
				+ "A_SQUARE\020\001\022\031\n\025VIBRA_SPECIAL_EFFECTS\020\002B1"
				+ "\n\027com.intel.messages.coreB\026IntelNotifica"
				+ "tionProto" };
		// Receives the built root descriptor and stores it; returning null means no extension
		// registry has to be filled.
		Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
			public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
				descriptor = root;

				return null;
			}
		};
		// Builds the file descriptor with IntelCommonProto's descriptor as its dependency, which
		// loads that class first.
		Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
				new Descriptors.FileDescriptor[] { IntelCommonProto.getDescriptor(), },
				assigner);
		// Notification is the first top-level message type.
		notificationDescriptor = getDescriptor().getMessageTypes().get(0);
		// Names follow field order and are the accessor suffixes, so "VibraNotif" resolves to
		// hasVibraNotif and getVibraNotif.
		notificationFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
				notificationDescriptor, new String[] { "VibraNotif",
						"LedNotif", "DelayStartup" });
		// Nested message types by position: 0 vibraPattern, 1 ledPattern, 2 RGBcolor, 3
		// durationPattern. The enums use the separate enum-type list.
		vibraPatternDescriptor = notificationDescriptor
				.getNestedTypes().get(0);
		vibraPatternFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
				vibraPatternDescriptor, new String[] { "Type", "Amplitude",
						"Effect", "Duration", "RepetitionCount", });
		ledPatternDescriptor = notificationDescriptor
				.getNestedTypes().get(1);
		// Six names for ledPattern's six fields, in field-number order.
		ledPatternFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
				ledPatternDescriptor, new String[] { "Id", "Type", "Duration",
						"Rgb", "RepetitionCount", "Intensity", });
		rgbColorDescriptor = notificationDescriptor.getNestedTypes()
				.get(2);
		// Red, green and blue map to fields 1 to 3.
		rgbColorFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(rgbColorDescriptor,
				new String[] { "Red", "Green", "Blue", });
		durationPatternDescriptor = notificationDescriptor
				.getNestedTypes().get(3);
		durationPatternFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
				durationPatternDescriptor, new String[] { "DurationOn",
						"DurationOff", });
		// Calls the dependency's descriptor getter again; the result is not used.
		IntelCommonProto.getDescriptor();
	}
}
