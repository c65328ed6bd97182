/*
 * Defines the protobuf message types for a search-and-select pane on top of pbandk: a top-level
 * pane message with no declared fields, a Rendering that describes what the pane shows, and an
 * Actions message carrying one of three user actions. Every type decodes through its companion's
 * unmarshal, where the MessageDecoder walks the wire fields and passes each field number and
 * decoded value to a callback that stores it in a ref-held local. Once readMessage returns, those
 * locals and the returned unknown fields build one immutable instance. Repeated and map fields
 * collect in builders across occurrences and are frozen at the end, while a singular field keeps
 * the last value seen. Default instances and descriptors are lazy values on each companion, and
 * protoSize is cached per instance.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import com.pelleza.internal.NoOpIntCallback
import com.pelleza.internal.MessageMerger
import pbandk.ListWithSize
import pbandk.Message
import pbandk.MessageDescriptor
import pbandk.MessageMap
import pbandk.MessageDecoder
import pbandk.UnknownField
import kotlin.jvm.internal.Ref

/**
 * Carries nothing but unknownFields, so everything on the wire for this message survives only as
 * unknown fields.
 */
public data class SearchAndSelectPane(
  override val unknownFields: Map<Int, UnknownField> = emptyMap(),
) : Message {
  /**
   * The size is worked out on first access and then reused, which holds because every property of
   * this data class is a val and cannot change afterwards.
   */
  override val protoSize: Int by lazy { super.protoSize }

  override val descriptor: MessageDescriptor<SearchAndSelectPane>
    get() = Companion.descriptor

  /**
   * Merging is delegated entirely to MessageMerger, with this as the receiver and other possibly
   * null.
   */
  override fun plus(other: Message?): SearchAndSelectPane = MessageMerger.merge(this, other)

  /**
   * Every field defaults to an empty list or null, so a decoded message that lacks a field equals
   * one built with that argument left out.
   */
  public data class Rendering(
    public val initialItems: List<ListItem> = emptyList(),
    public val searchApi: SearchAPI? = null,
    public val title: LocalizedString? = null,
    public val searchNoResults: LocalizedString? = null,
    public val searchNoResultsButton: ButtonContent? = null,
    public val events: Events? = null,
    override val unknownFields: Map<Int, UnknownField> = emptyMap(),
  ) : Message {
    override val protoSize: Int by lazy { super.protoSize }

    override val descriptor: MessageDescriptor<Rendering>
      get() = Companion.descriptor

    override fun plus(other: Message?): Rendering = MessageMerger.merge(this, other)

    // String fields default to the empty string and map fields to an empty map, which is also what
    // unmarshal produces when a field is absent.
    public data class SearchAPI(
      public val urlPath: String = "",
      public val postBody: String = "",
      public val postBodyQueryReplacementToken: String = "",
      public val extraHeaders: Map<String,  String> = emptyMap(),
      public val responseResultsJsonKey: String = "",
      public val responseResultItemKeyPathMapping: Map<String,  String> = emptyMap(),
      override val unknownFields: Map<Int, UnknownField> = emptyMap(),
    ) : Message {
      override val protoSize: Int by lazy { super.protoSize }

      override val descriptor: MessageDescriptor<SearchAPI>
        get() = Companion.descriptor

      override fun plus(other: Message?): SearchAPI = MessageMerger.merge(this, other)

      // Implements Map.Entry so that one wire entry, key in field 1 and value in field 2, can be
      // used directly as an entry of the extraHeaders map.
      public data class ExtraHeadersEntry(
        override val key: String = "",
        override val value: String = "",
        override val unknownFields: Map<Int, UnknownField> = emptyMap(),
      ) : Message, Map.Entry<String, String> {
        override val protoSize: Int by lazy { super.protoSize }

        override val descriptor: MessageDescriptor<ExtraHeadersEntry>
          get() = Companion.descriptor

        override fun plus(other: Message?): ExtraHeadersEntry = MessageMerger.merge(this, other)

        public companion object : Message.Companion<ExtraHeadersEntry> {
          public val defaultInstance: ExtraHeadersEntry by lazy { ExtraHeadersEntry() }

          // Builds one entry from a single nested map-entry message and keeps any other field
          // numbers as unknown fields.
          override fun unmarshal(u: MessageDecoder): ExtraHeadersEntry {
            // The reader fills these refs while the decoder walks the fields.
            val key = Ref.ObjectRef<String>()
            // Seeding with the empty string makes an absent key decode to the same value as the
            // constructor default.
            key.element = ""
            val value = Ref.ObjectRef<String>()
            value.element = ""
            // The callback runs once for each field occurrence, so a repeated key or value field
            // leaves the last string seen.
            val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
              when (fieldNumber) {
                1 -> key.element = fieldValue as String
                2 -> value.element = fieldValue as String
              }
            }
            // Argument order must match the constructor: key, value, then unknownFields.
            return ExtraHeadersEntry(key.element, value.element, unknownFields)
          }

          // Built lazily once per type.
          override val descriptor: MessageDescriptor<ExtraHeadersEntry> by lazy(ExtraHeadersEntryDescriptor.instance)
        }
      }

      // Has the same two-field layout and decoding as ExtraHeadersEntry and backs the
      // responseResultItemKeyPathMapping map.
      public data class ResponseResultItemKeyPathMappingEntry(
        override val key: String = "",
        override val value: String = "",
        override val unknownFields: Map<Int, UnknownField> = emptyMap(),
      ) : Message, Map.Entry<String, String> {
        override val protoSize: Int by lazy { super.protoSize }

        override val descriptor: MessageDescriptor<ResponseResultItemKeyPathMappingEntry>
          get() = Companion.descriptor

        override fun plus(other: Message?): ResponseResultItemKeyPathMappingEntry = MessageMerger.merge(this, other)

        public companion object : Message.Companion<ResponseResultItemKeyPathMappingEntry> {
          public val defaultInstance: ResponseResultItemKeyPathMappingEntry by lazy {
            ResponseResultItemKeyPathMappingEntry()
          }

          // Missing key or value fields stay as the empty string, and a non-String value in field
          // 1 or 2 fails the cast with a ClassCastException.
          override fun unmarshal(u: MessageDecoder): ResponseResultItemKeyPathMappingEntry {
            val key = Ref.ObjectRef<String>()
            key.element = ""
            val value = Ref.ObjectRef<String>()
            value.element = ""
            val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
              when (fieldNumber) {
                1 -> key.element = fieldValue as String
                2 -> value.element = fieldValue as String
              }
            }
            return ResponseResultItemKeyPathMappingEntry(key.element, value.element, unknownFields)
          }

          override val descriptor: MessageDescriptor<ResponseResultItemKeyPathMappingEntry> by lazy(ResponseResultItemKeyPathMappingEntryDescriptor.instance)
        }
      }

      public companion object : Message.Companion<SearchAPI> {
        public val defaultInstance: SearchAPI by lazy { SearchAPI() }

        /**
         * Fields 1 to 6 map in declaration order to the constructor arguments, and the two map
         * fields need builders because a map arrives as many separate entries.
         */
        override fun unmarshal(u: MessageDecoder): SearchAPI {
          val urlPath = Ref.ObjectRef<String>()
          urlPath.element = ""
          val postBody = Ref.ObjectRef<String>()
          postBody.element = ""
          val postBodyQueryReplacementToken = Ref.ObjectRef<String>()
          postBodyQueryReplacementToken.element = ""
          // Stays null until field 4 first shows up, so a message without headers never allocates
          // a builder.
          val extraHeaders = Ref.ObjectRef<MessageMap.Builder<String, String>?>()
          extraHeaders.element = null
          val responseResultsJsonKey = Ref.ObjectRef<String>()
          responseResultsJsonKey.element = ""
          val responseResultItemKeyPathMapping = Ref.ObjectRef<MessageMap.Builder<String, String>?>()
          responseResultItemKeyPathMapping.element = null
          val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
            when (fieldNumber) {
              1 -> urlPath.element = fieldValue as String
              2 -> postBody.element = fieldValue as String
              3 -> postBodyQueryReplacementToken.element = fieldValue as String
              // Every occurrence of field 4 adds its entries to the same builder instead of
              // replacing it, so two separate entries such as a to 1 and b to 2 both end up in the
              // final map.
              4 -> extraHeaders.element = (extraHeaders.element ?: MessageMap.Builder()).apply { entries += fieldValue as Sequence<MessageMap.Entry<String, String>> }
              5 -> responseResultsJsonKey.element = fieldValue as String
              // Field 6 accumulates the same way as field 4, into its own builder.
              6 -> responseResultItemKeyPathMapping.element = (responseResultItemKeyPathMapping.element ?: MessageMap.Builder()).apply { entries += fieldValue as Sequence<MessageMap.Entry<String, String>> }
            }
          }
          // Map builders are turned into fixed maps once decoding is done.
          return SearchAPI(
            urlPath.element,
            postBody.element,
            postBodyQueryReplacementToken.element,
            MessageMap.Builder.fixed(extraHeaders.element),
            responseResultsJsonKey.element,
            MessageMap.Builder.fixed(responseResultItemKeyPathMapping.element),
            unknownFields,
          )
        }

        override val descriptor: MessageDescriptor<SearchAPI> by lazy(SearchAPIDescriptor.instance)
      }
    }

    // onAppear is a list that can grow across occurrences, while each of the three single events
    // keeps only one value.
    public data class Events(
      public val onAppear: List<SDKEvent> = emptyList(),
      public val onSearch: SDKEvent? = null,
      public val onSubmit: SDKEvent? = null,
      public val onTapNoResults: SDKEvent? = null,
      override val unknownFields: Map<Int, UnknownField> = emptyMap(),
    ) : Message {
      override val protoSize: Int by lazy { super.protoSize }

      override val descriptor: MessageDescriptor<Events>
        get() = Companion.descriptor

      override fun plus(other: Message?): Events = MessageMerger.merge(this, other)

      public companion object : Message.Companion<Events> {
        public val defaultInstance: Events by lazy { Events() }

        override fun unmarshal(u: MessageDecoder): Events {
          // Null until the first field-1 occurrence, after which each occurrence appends to the
          // same builder.
          val onAppear = Ref.ObjectRef<ListWithSize.Builder<SDKEvent>?>()
          onAppear.element = null
          val onSearch = Ref.ObjectRef<SDKEvent?>()
          onSearch.element = null
          val onSubmit = Ref.ObjectRef<SDKEvent?>()
          onSubmit.element = null
          val onTapNoResults = Ref.ObjectRef<SDKEvent?>()
          onTapNoResults.element = null
          val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
            when (fieldNumber) {
              // Each occurrence appends its events after those already collected, so wire order is
              // kept in the resulting list.
              1 -> onAppear.element = (onAppear.element ?: ListWithSize.Builder()).apply { this += fieldValue as Sequence<SDKEvent> }
              // A later field-2 occurrence replaces an earlier one outright rather than merging
              // with it, and fields 3 and 4 behave the same way.
              2 -> onSearch.element = fieldValue as SDKEvent
              3 -> onSubmit.element = fieldValue as SDKEvent
              4 -> onTapNoResults.element = fieldValue as SDKEvent
            }
          }
          // The onAppear builder is frozen into a list here and may still be null when field 1
          // never appeared.
          return Events(
            ListWithSize.Builder.fixed(onAppear.element),
            onSearch.element,
            onSubmit.element,
            onTapNoResults.element,
            unknownFields,
          )
        }

        override val descriptor: MessageDescriptor<Events> by lazy(EventsDescriptor.instance)
      }
    }

    // Decodes a Rendering from fields 1 to 5 and 12, using the nested SearchAPI and Events types
    // for fields 2 and 12.
    public companion object : Message.Companion<Rendering> {
      public val defaultInstance: Rendering by lazy { Rendering() }

      override fun unmarshal(u: MessageDecoder): Rendering {
        // Singular fields start as null, while the list starts as a null builder that is created
        // on first use.
        val initialItems = Ref.ObjectRef<ListWithSize.Builder<ListItem>?>()
        initialItems.element = null
        val searchApi = Ref.ObjectRef<SearchAPI?>()
        searchApi.element = null
        val title = Ref.ObjectRef<LocalizedString?>()
        title.element = null
        val searchNoResults = Ref.ObjectRef<LocalizedString?>()
        searchNoResults.element = null
        val searchNoResultsButton = Ref.ObjectRef<ButtonContent?>()
        searchNoResultsButton.element = null
        val events = Ref.ObjectRef<Events?>()
        events.element = null
        val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
          when (fieldNumber) {
            // initialItems collects across every field-1 occurrence, so items split over several
            // occurrences come out as one list in arrival order.
            1 -> initialItems.element = (initialItems.element ?: ListWithSize.Builder()).apply { this += fieldValue as Sequence<ListItem> }
            2 -> searchApi.element = fieldValue as SearchAPI
            3 -> title.element = fieldValue as LocalizedString
            4 -> searchNoResults.element = fieldValue as LocalizedString
            5 -> searchNoResultsButton.element = fieldValue as ButtonContent
            // Events are read from field number 12, and numbers 6 to 11 are not assigned to any
            // property by this callback.
            12 -> events.element = fieldValue as Events
          }
        }
        // Argument order must follow the constructor, with unknownFields last.
        return Rendering(
          ListWithSize.Builder.fixed(initialItems.element),
          searchApi.element,
          title.element,
          searchNoResults.element,
          searchNoResultsButton.element,
          events.element,
          unknownFields,
        )
      }

      override val descriptor: MessageDescriptor<Rendering> by lazy(RenderingDescriptor.instance)
    }
  }

  /**
   * Holds at most one action at a time, and null means that none of the three was present.
   */
  public data class Actions(
    public val action: Action<*>? = null,
    override val unknownFields: Map<Int, UnknownField> = emptyMap(),
  ) : Message {
    override val protoSize: Int by lazy { super.protoSize }

    override val descriptor: MessageDescriptor<Actions>
      get() = Companion.descriptor

    /**
     * Each accessor unwraps the action only when it has the matching subtype, so for
     * Actions(Action.Exit(ExitAction())) submit and tapNoResults are null and exit returns the
     * ExitAction.
     */
    public val submit: SubmitAction?
      get() = (action as? Action.Submit)?.value

    public val tapNoResults: TapNoResultsAction?
      get() = (action as? Action.TapNoResults)?.value

    public val exit: ExitAction?
      get() = (action as? Action.Exit)?.value

    override fun plus(other: Message?): Actions = MessageMerger.merge(this, other)

    /**
     * Sealed, so a when over Submit, TapNoResults and Exit can cover every case without an else
     * branch.
     */
    public sealed class Action<V : Any>(value: V) : Message.OneOf<V>(value) {
      public class Submit(submit: SubmitAction) : Action<SubmitAction>(submit)

      public class TapNoResults(tapNoResults: TapNoResultsAction) : Action<TapNoResultsAction>(tapNoResults)

      public class Exit(exit: ExitAction) : Action<ExitAction>(exit)
    }

    /**
     * selectedId is the only field and defaults to the empty string when field 1 is absent.
     */
    public data class SubmitAction(
      public val selectedId: String = "",
      override val unknownFields: Map<Int, UnknownField> = emptyMap(),
    ) : Message {
      override val protoSize: Int by lazy { super.protoSize }

      override val descriptor: MessageDescriptor<SubmitAction>
        get() = Companion.descriptor

      override fun plus(other: Message?): SubmitAction = MessageMerger.merge(this, other)

      public companion object : Message.Companion<SubmitAction> {
        public val defaultInstance: SubmitAction by lazy { SubmitAction() }

        // Reads field 1 as a String, and a later occurrence overwrites an earlier one.
        override fun unmarshal(u: MessageDecoder): SubmitAction {
          val selectedId = Ref.ObjectRef<String>()
          selectedId.element = ""
          val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
            when (fieldNumber) {
              1 -> selectedId.element = fieldValue as String
            }
          }
          return SubmitAction(selectedId.element, unknownFields)
        }

        override val descriptor: MessageDescriptor<SubmitAction> by lazy(SubmitActionDescriptor.instance)
      }
    }

    /**
     * Has no declared fields, so two instances are equal only when their unknown fields are equal.
     */
    public data class TapNoResultsAction(
      override val unknownFields: Map<Int, UnknownField> = emptyMap(),
    ) : Message {
      override val protoSize: Int by lazy { super.protoSize }

      override val descriptor: MessageDescriptor<TapNoResultsAction>
        get() = Companion.descriptor

      override fun plus(other: Message?): TapNoResultsAction = MessageMerger.merge(this, other)

      public companion object : Message.Companion<TapNoResultsAction> {
        public val defaultInstance: TapNoResultsAction by lazy { TapNoResultsAction() }

        // No field is read into a property, and the unknown fields returned by the decoder are the
        // only content kept.
        override fun unmarshal(u: MessageDecoder): TapNoResultsAction {
          val unknownFields = u.readMessage(this, NoOpIntCallback.INSTANCE)
          return TapNoResultsAction(unknownFields)
        }

        override val descriptor: MessageDescriptor<TapNoResultsAction> by lazy(TapNoResultsActionDescriptor.instance)
      }
    }

    /**
     * Like TapNoResultsAction, it carries only unknownFields, and its presence in the oneof is
     * what matters.
     */
    public data class ExitAction(
      override val unknownFields: Map<Int, UnknownField> = emptyMap(),
    ) : Message {
      override val protoSize: Int by lazy { super.protoSize }

      override val descriptor: MessageDescriptor<ExitAction>
        get() = Companion.descriptor

      override fun plus(other: Message?): ExitAction = MessageMerger.merge(this, other)

      public companion object : Message.Companion<ExitAction> {
        public val defaultInstance: ExitAction by lazy { ExitAction() }

        override fun unmarshal(u: MessageDecoder): ExitAction {
          // Everything on the wire for this message is kept only as unknown fields.
          val unknownFields = u.readMessage(this, NoOpIntCallback.INSTANCE)
          return ExitAction(unknownFields)
        }

        override val descriptor: MessageDescriptor<ExitAction> by lazy(ExitActionDescriptor.instance)
      }
    }

    public companion object : Message.Companion<Actions> {
      public val defaultInstance: Actions by lazy { Actions() }

      /**
       * Fields 1, 2 and 3 are the three branches of one oneof, each wrapped in its Action subtype
       * as it is decoded.
       */
      override fun unmarshal(u: MessageDecoder): Actions {
        val action = Ref.ObjectRef<Action<*>?>()
        action.element = null
        val unknownFields = u.readMessage(this) { fieldNumber, fieldValue ->
          when (fieldNumber) {
            // All three branches write the same ref, so the last one decoded wins: a Submit
            // followed by an Exit yields Actions whose exit is set and whose submit is null.
            1 -> action.element = Action.Submit(fieldValue as SubmitAction)
            2 -> action.element = Action.TapNoResults(fieldValue as TapNoResultsAction)
            3 -> action.element = Action.Exit(fieldValue as ExitAction)
          }
        }
        // action stays null when none of fields 1 to 3 appear.
        return Actions(action.element, unknownFields)
      }

      override val descriptor: MessageDescriptor<Actions> by lazy(ActionsDescriptor.instance)
    }
  }

  public companion object : Message.Companion<SearchAndSelectPane> {
    /**
     * A lazy shared instance built with an empty unknownFields map, equal to any pane decoded from
     * an empty message.
     */
    public val defaultInstance: SearchAndSelectPane by lazy { SearchAndSelectPane() }

    override fun unmarshal(u: MessageDecoder): SearchAndSelectPane {
      // The pane declares no fields, so the decoder's unknown-field map is all that unmarshal
      // passes on.
      val unknownFields = u.readMessage(this, NoOpIntCallback.INSTANCE)
      return SearchAndSelectPane(unknownFields)
    }

    override val descriptor: MessageDescriptor<SearchAndSelectPane> by lazy(SearchAndSelectPaneDescriptor)
  }
}
