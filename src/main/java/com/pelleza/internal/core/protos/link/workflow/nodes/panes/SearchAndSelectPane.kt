package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import com.pelleza.internal.ActionsFieldReader
import com.pelleza.internal.EventsFieldReader
import com.pelleza.internal.ExitActionFieldReader
import com.pelleza.internal.ExtraHeadersEntryFieldReader
import com.pelleza.internal.MessageMerger
import com.pelleza.internal.RenderingFieldReader
import com.pelleza.internal.ResponseResultItemKeyPathMappingEntryFieldReader
import com.pelleza.internal.SearchAPIFieldReader
import com.pelleza.internal.SearchAndSelectPaneFieldReader
import com.pelleza.internal.SubmitActionFieldReader
import com.pelleza.internal.TapNoResultsActionFieldReader
import k1.d
import k1.e
import k1.f
import k1.h
import k1.n
import k1.o
import kotlin.jvm.internal.Ref

public data class SearchAndSelectPane(
  override val unknownFields: Map<Int, o> = emptyMap(),
) : e {
  /**
   * Computed once on first read and then reused; this holds because every constructor parameter is
   * a val and the instance never changes after construction.
   */
  override val protoSize: Int by lazy { super.protoSize }

  override val descriptor: f<SearchAndSelectPane>
    get() = Companion.descriptor

  /**
   * Merging is delegated so the result keeps this type; passing null as other is accepted by the
   * signature.
   */
  override fun plus(other: e?): SearchAndSelectPane = MessageMerger.merge(this, other)

  public data class Rendering(
    public val initialItems: List<ListItem> = emptyList(),
    public val searchApi: SearchAPI? = null,
    public val title: LocalizedString? = null,
    public val searchNoResults: LocalizedString? = null,
    public val searchNoResultsButton: ButtonContent? = null,
    public val events: Events? = null,
    override val unknownFields: Map<Int, o> = emptyMap(),
  ) : e {
    override val protoSize: Int by lazy { super.protoSize }

    override val descriptor: f<Rendering>
      get() = Companion.descriptor

    override fun plus(other: e?): Rendering = MessageMerger.merge(this, other)

    public data class SearchAPI(
      public val urlPath: String = "",
      public val postBody: String = "",
      public val postBodyQueryReplacementToken: String = "",
      public val extraHeaders: Map<String,  String> = emptyMap(),
      public val responseResultsJsonKey: String = "",
      public val responseResultItemKeyPathMapping: Map<String,  String> = emptyMap(),
      override val unknownFields: Map<Int, o> = emptyMap(),
    ) : e {
      override val protoSize: Int by lazy { super.protoSize }

      override val descriptor: f<SearchAPI>
        get() = Companion.descriptor

      override fun plus(other: e?): SearchAPI = MessageMerger.merge(this, other)

      // Implements Map.Entry so a decoded header pair can be handled as an ordinary map entry with
      // a String key and value.
      public data class ExtraHeadersEntry(
        override val key: String = "",
        override val value: String = "",
        override val unknownFields: Map<Int, o> = emptyMap(),
      ) : e, Map.Entry<String, String> {
        override val protoSize: Int by lazy { super.protoSize }

        override val descriptor: f<ExtraHeadersEntry>
          get() = Companion.descriptor

        override fun plus(other: e?): ExtraHeadersEntry = MessageMerger.merge(this, other)

        public companion object : e.a<ExtraHeadersEntry> {
          // Built lazily on first use and then shared, which is sound because instances are
          // immutable.
          public val defaultInstance: ExtraHeadersEntry by lazy { ExtraHeadersEntry() }

          override fun unmarshal(u: n): ExtraHeadersEntry {
            // The reader fills these refs while the decoder walks the fields.
            val key = Ref.ObjectRef<String>()
            key.element = ""
            val value = Ref.ObjectRef<String>()
            value.element = ""
            // Entries left out of the input keep the empty-string defaults set just above, so a
            // missing key or value decodes as "" rather than null.
            val unknownFields = u.a(this, ExtraHeadersEntryFieldReader(key, value))
            // Fields the reader does not recognise come back from the decode call and are stored,
            // so they survive being encoded again.
            return ExtraHeadersEntry(key.element, value.element, unknownFields)
          }

          // Built lazily once per type; the empty list passed in means no extra entries are
          // registered for this descriptor.
          override val descriptor: f<ExtraHeadersEntry> by lazy {
            f(ExtraHeadersEntry::class, this, emptyList())
          }
        }
      }

      // Same key and value shape as the header entry, but kept as its own type because it has its
      // own descriptor and field reader.
      public data class ResponseResultItemKeyPathMappingEntry(
        override val key: String = "",
        override val value: String = "",
        override val unknownFields: Map<Int, o> = emptyMap(),
      ) : e, Map.Entry<String, String> {
        override val protoSize: Int by lazy { super.protoSize }

        override val descriptor: f<ResponseResultItemKeyPathMappingEntry>
          get() = Companion.descriptor

        override fun plus(other: e?): ResponseResultItemKeyPathMappingEntry = MessageMerger.merge(this, other)

        public companion object : e.a<ResponseResultItemKeyPathMappingEntry> {
          public val defaultInstance: ResponseResultItemKeyPathMappingEntry by lazy {
            ResponseResultItemKeyPathMappingEntry()
          }

          override fun unmarshal(u: n): ResponseResultItemKeyPathMappingEntry {
            val key = Ref.ObjectRef<String>()
            key.element = ""
            val value = Ref.ObjectRef<String>()
            value.element = ""
            val unknownFields = u.a(this, ResponseResultItemKeyPathMappingEntryFieldReader(key, value))
            return ResponseResultItemKeyPathMappingEntry(key.element, value.element, unknownFields)
          }

          override val descriptor: f<ResponseResultItemKeyPathMappingEntry> by lazy {
            f(ResponseResultItemKeyPathMappingEntry::class, this, emptyList())
          }
        }
      }

      public companion object : e.a<SearchAPI> {
        public val defaultInstance: SearchAPI by lazy { SearchAPI() }

        override fun unmarshal(u: n): SearchAPI {
          val urlPath = Ref.ObjectRef<String>()
          urlPath.element = ""
          val postBody = Ref.ObjectRef<String>()
          postBody.element = ""
          val postBodyQueryReplacementToken = Ref.ObjectRef<String>()
          postBodyQueryReplacementToken.element = ""
          // The builder starts as null and stays null when no header entries appear in the input.
          val extraHeaders = Ref.ObjectRef<h.a<String, String>?>()
          extraHeaders.element = null
          val responseResultsJsonKey = Ref.ObjectRef<String>()
          responseResultsJsonKey.element = ""
          val responseResultItemKeyPathMapping = Ref.ObjectRef<h.a<String, String>?>()
          responseResultItemKeyPathMapping.element = null
          // Every ref must be created and given its default before this call, because the reader
          // writes into them while decoding runs.
          val unknownFields = u.a(
            this,
            SearchAPIFieldReader(
              urlPath,
              postBody,
              postBodyQueryReplacementToken,
              extraHeaders,
              responseResultsJsonKey,
              responseResultItemKeyPathMapping,
            ),
          )
          // Map builders are turned into fixed maps once decoding is done.
          return SearchAPI(
            urlPath.element,
            postBody.element,
            postBodyQueryReplacementToken.element,
            h.a.b.a(extraHeaders.element),
            responseResultsJsonKey.element,
            h.a.b.a(responseResultItemKeyPathMapping.element),
            unknownFields,
          )
        }

        override val descriptor: f<SearchAPI> by lazy {
          f(SearchAPI::class, this, emptyList())
        }
      }
    }

    public data class Events(
      public val onAppear: List<SDKEvent> = emptyList(),
      public val onSearch: SDKEvent? = null,
      public val onSubmit: SDKEvent? = null,
      public val onTapNoResults: SDKEvent? = null,
      override val unknownFields: Map<Int, o> = emptyMap(),
    ) : e {
      override val protoSize: Int by lazy { super.protoSize }

      override val descriptor: f<Events>
        get() = Companion.descriptor

      override fun plus(other: e?): Events = MessageMerger.merge(this, other)

      public companion object : e.a<Events> {
        public val defaultInstance: Events by lazy { Events() }

        override fun unmarshal(u: n): Events {
          // Repeated events collect into a builder; the single events stay null when absent, so
          // callers must handle a missing onSearch, onSubmit or onTapNoResults.
          val onAppear = Ref.ObjectRef<d.a<SDKEvent>?>()
          onAppear.element = null
          val onSearch = Ref.ObjectRef<SDKEvent?>()
          onSearch.element = null
          val onSubmit = Ref.ObjectRef<SDKEvent?>()
          onSubmit.element = null
          val onTapNoResults = Ref.ObjectRef<SDKEvent?>()
          onTapNoResults.element = null
          val unknownFields = u.a(this, EventsFieldReader(onAppear, onSearch, onSubmit, onTapNoResults))
          // The argument order must follow the constructor order, since the values are passed by
          // position.
          return Events(
            d.a.b.a(onAppear.element),
            onSearch.element,
            onSubmit.element,
            onTapNoResults.element,
            unknownFields,
          )
        }

        override val descriptor: f<Events> by lazy {
          f(Events::class, this, emptyList())
        }
      }
    }

    public companion object : e.a<Rendering> {
      public val defaultInstance: Rendering by lazy { Rendering() }

      override fun unmarshal(u: n): Rendering {
        // Starts as null; a pane with no initial items still decodes, and the builder is converted
        // before it reaches the constructor.
        val initialItems = Ref.ObjectRef<d.a<ListItem>?>()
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
        val unknownFields = u.a(
          this,
          RenderingFieldReader(initialItems, searchApi, title, searchNoResults, searchNoResultsButton, events),
        )
        // Arguments are positional, so reordering the Rendering parameters means reordering this
        // call as well.
        return Rendering(
          d.a.b.a(initialItems.element),
          searchApi.element,
          title.element,
          searchNoResults.element,
          searchNoResultsButton.element,
          events.element,
          unknownFields,
        )
      }

      override val descriptor: f<Rendering> by lazy {
        f(Rendering::class, this, emptyList())
      }
    }
  }

  public data class Actions(
    public val action: Action<*>? = null,
    override val unknownFields: Map<Int, o> = emptyMap(),
  ) : e {
    override val protoSize: Int by lazy { super.protoSize }

    override val descriptor: f<Actions>
      get() = Companion.descriptor

    /**
     * Each accessor narrows the single action value, so at most one of submit, tapNoResults and
     * exit is non-null at a time; all three are null when action is null.
     */
    public val submit: SubmitAction?
      get() = (action as? Action.Submit)?.value

    public val tapNoResults: TapNoResultsAction?
      get() = (action as? Action.TapNoResults)?.value

    public val exit: ExitAction?
      get() = (action as? Action.Exit)?.value

    override fun plus(other: e?): Actions = MessageMerger.merge(this, other)

    /**
     * The cases form a closed set of variants for the one action slot, so a new action kind needs
     * a subclass here plus a matching accessor above.
     */
    public sealed class Action<V : Any>(value: V) : e.d<V>(value) {
      public class Submit(submit: SubmitAction) : Action<SubmitAction>(submit)

      public class TapNoResults(tapNoResults: TapNoResultsAction) : Action<TapNoResultsAction>(tapNoResults)

      public class Exit(exit: ExitAction) : Action<ExitAction>(exit)
    }

    public data class SubmitAction(
      public val selectedId: String = "",
      override val unknownFields: Map<Int, o> = emptyMap(),
    ) : e {
      override val protoSize: Int by lazy { super.protoSize }

      override val descriptor: f<SubmitAction>
        get() = Companion.descriptor

      override fun plus(other: e?): SubmitAction = MessageMerger.merge(this, other)

      public companion object : e.a<SubmitAction> {
        public val defaultInstance: SubmitAction by lazy { SubmitAction() }

        // An absent selectedId decodes as "" rather than null, so an empty string here also covers
        // the case where no id was sent.
        override fun unmarshal(u: n): SubmitAction {
          val selectedId = Ref.ObjectRef<String>()
          selectedId.element = ""
          val unknownFields = u.a(this, SubmitActionFieldReader(selectedId))
          return SubmitAction(selectedId.element, unknownFields)
        }

        override val descriptor: f<SubmitAction> by lazy {
          f(SubmitAction::class, this, emptyList())
        }
      }
    }

    public data class TapNoResultsAction(
      override val unknownFields: Map<Int, o> = emptyMap(),
    ) : e {
      override val protoSize: Int by lazy { super.protoSize }

      override val descriptor: f<TapNoResultsAction>
        get() = Companion.descriptor

      override fun plus(other: e?): TapNoResultsAction = MessageMerger.merge(this, other)

      public companion object : e.a<TapNoResultsAction> {
        public val defaultInstance: TapNoResultsAction by lazy { TapNoResultsAction() }

        override fun unmarshal(u: n): TapNoResultsAction {
          // The reader is a shared single instance because this message has no fields of its own
          // to fill; only unknown fields are kept.
          val unknownFields = u.a(this, TapNoResultsActionFieldReader.INSTANCE)
          return TapNoResultsAction(unknownFields)
        }

        override val descriptor: f<TapNoResultsAction> by lazy {
          f(TapNoResultsAction::class, this, emptyList())
        }
      }
    }

    public data class ExitAction(
      override val unknownFields: Map<Int, o> = emptyMap(),
    ) : e {
      override val protoSize: Int by lazy { super.protoSize }

      override val descriptor: f<ExitAction>
        get() = Companion.descriptor

      override fun plus(other: e?): ExitAction = MessageMerger.merge(this, other)

      public companion object : e.a<ExitAction> {
        public val defaultInstance: ExitAction by lazy { ExitAction() }

        override fun unmarshal(u: n): ExitAction {
          // As with TapNoResultsAction, only unknown fields are carried, so the exit case needs no
          // per-call reader state.
          val unknownFields = u.a(this, ExitActionFieldReader.INSTANCE)
          return ExitAction(unknownFields)
        }

        override val descriptor: f<ExitAction> by lazy {
          f(ExitAction::class, this, emptyList())
        }
      }
    }

    public companion object : e.a<Actions> {
      public val defaultInstance: Actions by lazy { Actions() }

      override fun unmarshal(u: n): Actions {
        // Starts as null so an input carrying no action decodes to an Actions with no case
        // selected, matching the default instance.
        val action = Ref.ObjectRef<Action<*>?>()
        action.element = null
        val unknownFields = u.a(this, ActionsFieldReader(action))
        return Actions(action.element, unknownFields)
      }

      override val descriptor: f<Actions> by lazy {
        f(Actions::class, this, emptyList())
      }
    }
  }

  public companion object : e.a<SearchAndSelectPane> {
    /**
     * Shared empty pane with no unknown fields, created on first access.
     */
    public val defaultInstance: SearchAndSelectPane by lazy { SearchAndSelectPane() }

    override fun unmarshal(u: n): SearchAndSelectPane {
      // The pane itself declares no fields, so decoding produces only its unknown fields; its
      // content lives in the nested Rendering and Actions messages.
      val unknownFields = u.a(this, SearchAndSelectPaneFieldReader.INSTANCE)
      return SearchAndSelectPane(unknownFields)
    }

    override val descriptor: f<SearchAndSelectPane> by lazy {
      f(SearchAndSelectPane::class, this, emptyList())
    }
  }
}
