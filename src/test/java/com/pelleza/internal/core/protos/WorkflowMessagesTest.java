package com.pelleza.internal.core.protos;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.CodedOutputStream;
import com.pelleza.internal.core.protos.analytical.LinkAnalyticsEvents;
import com.pelleza.internal.core.protos.link.api.LinkWorkflowEventRequest;
import com.pelleza.internal.core.protos.link.api.LinkWorkflowEventResponse;
import com.pelleza.internal.core.protos.link.api.LinkWorkflowStartRequest;
import com.pelleza.internal.core.protos.link.api.LinkWorkflowStartResponse;
import com.pelleza.internal.core.protos.link.workflow.nodes.panes.*;
import com.pelleza.internal.core.protos.link.workflow.primitives.ClientType;
import com.pelleza.internal.core.protos.link.workflow.primitives.DeviceMetadata;
import com.pelleza.internal.core.protos.link.workflow.primitives.LinkTokenConfiguration;
import com.pelleza.internal.core.protos.link.workflow.primitives.Locale;
import com.pelleza.internal.core.protos.link.workflow.primitives.SDKMetadata;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import pbandk.ByteArr;
import pbandk.Message;
import pbandk.MessageDecoderKt;
import pbandk.UnknownField;

/** The bank-link workflow messages encode and decode through the protobuf runtime. */
@RunWith(RobolectricTestRunner.class)
public class WorkflowMessagesTest {
    /**
     * An empty unknown-field map, passed as the last argument of every message built here.
     */
    private static final Map<Integer, UnknownField> NONE = Collections.emptyMap();

    /**
     * Checks value equality after decoding, and that encoding the decoded message gives the same
     * bytes, so nothing is lost or reordered.
     */
    private static <T extends Message> T roundTrip(T message, Message.Companion<T> companion) {
        byte[] bytes = MessageDecoderKt.encodeToByteArray(message);
        T decoded = MessageDecoderKt.decodeFromByteArray(companion, bytes);
        assertEquals(message, decoded);
        assertArrayEquals(bytes, MessageDecoderKt.encodeToByteArray(decoded));
        return decoded;
    }

    private static LocalizedString text(String s) {
        // Uses the literal-translation variant of the oneof rather than a key.
        return new LocalizedString(new LocalizedString.KeyOrTranslation.Translation(s), NONE);
    }

    private static List<SDKEvent> twoEvents() {
        return Arrays.asList(new SDKEvent(NONE), new SDKEvent(NONE));
    }

    /**
     * 0x0a is (1 << 3) | 2: field 1, wire type 2, followed by length 2 and the two bytes.
     */
    @Test
    public void workflowStartAndEventRequestsRoundTrip() {
        // the request id alone is field 1, length-delimited, as the workflow backend reads it
        assertArrayEquals(new byte[] {0x0a, 2, 'r', '1'},
                MessageDecoderKt.encodeToByteArray(new LinkWorkflowEventResponse("r1", NONE)));

        LinkWorkflowStartRequest start = roundTrip(new LinkWorkflowStartRequest(
                new SDKMetadata(ClientType.ANDROID.INSTANCE, "1.0.0", "abc", NONE),
                new DeviceMetadata("Google", "Pixel", "Android", "15", "en_US", "US", "en", NONE),
                new Locale("en", Arrays.asList("US", "GB"), NONE),
                "",
                new LinkWorkflowStartRequest.Configuration.LinkTokenConfiguration(
                        new LinkTokenConfiguration("link-token", "", "persistent", NONE)),
                NONE), LinkWorkflowStartRequest.Companion);
        // The order of the repeated strings survives the round trip.
        assertEquals(Arrays.asList("US", "GB"), start.getLocale().getCountryCodes());
        assertEquals("link-token", start.getLinkTokenConfiguration().getLinkToken());

        // One event for each oneof variant tried: action override, back and client open delay. The
        // delay travels as the string "250".
        roundTrip(new LinkWorkflowEventRequest(
                Collections.singletonList(new LinkWorkflowEventRequest.LegacyAnalytics(
                        new LinkWorkflowEventRequest.LegacyAnalytics.Data.LinkEvents(new LinkAnalyticsEvents(NONE)), NONE)),
                "session",
                Arrays.asList(
                        new LinkWorkflowEventRequest.Event("session", new LinkWorkflowEventRequest.Event.Data.ActionOverride(
                                new LinkWorkflowEventRequest.ActionOverride("pane-1", "action-1", NONE)), NONE),
                        new LinkWorkflowEventRequest.Event("", new LinkWorkflowEventRequest.Event.Data.Back(
                                new LinkWorkflowEventRequest.Back("pane-2", "pane-1", NONE)), NONE),
                        new LinkWorkflowEventRequest.Event("", new LinkWorkflowEventRequest.Event.Data.ClientOpenDelay(
                                new LinkWorkflowEventRequest.ClientOpenDelay("250", NONE)), NONE)),
                NONE), LinkWorkflowEventRequest.Companion);
    }

    @Test
    public void startResponseWithEveryPaneTypeRoundTrips() {
        // Two entries, so the map field writes more than one entry and both must come back.
        Map<String, String> headers = new LinkedHashMap<>();
        headers.put("X-Search", "1");
        headers.put("X-Client", "android");
        Map<String, String> keyPaths = Collections.singletonMap("title", "institution.name");
        // One logo is reused across panes, including its byte content and 64x64 dimensions.
        RenderedAssetAppearance logo = new RenderedAssetAppearance(new RenderedAsset("logo", null,
                new RenderedAsset.Dimensions(64, 64, NONE), false,
                new RenderedAsset.Content.Bytes(new ByteArr(new byte[] {1, 2, 3})), NONE), null, NONE);
        ButtonContent button = new ButtonContent(text("Continue"), new LocalAction("open",
                new LocalAction.Action.NavigateToUrl("https://example.test"), NONE), NONE);
        RenderedInstitution institution = new RenderedInstitution(text("Bank"), "bank.test", logo, "#112233", NONE);
        // Two rules: length 4 to 8 with a message, and value 0 to 9999 without one. Both are read
        // back below.
        TextInput prompt = new TextInput("code", TextInputType.UNKNOWN.INSTANCE, text("Code"), null, true,
                new TextInputValidation(Arrays.asList(
                        new TextInputValidation.Rule(text("Too short"), new TextInputValidation.Rule.Validation.Length(
                                new TextInputValidation.Rule.Length(4, 8, NONE)), NONE),
                        new TextInputValidation.Rule(null, new TextInputValidation.Rule.Validation.Value(
                                new TextInputValidation.Rule.Value(0L, 9999L, NONE)), NONE)), NONE), NONE);
        // Order matters: the checks below use index 3 for the sink pane and index 5 for the input
        // pane.
        List<PaneRendering> panes = Arrays.asList(
                new PaneRendering("accordion", new PaneRendering.Rendering.ButtonWithAccordion(new ButtonWithAccordionPane.Rendering(
                        institution, logo, text("Header"), Collections.singletonList(new ButtonWithAccordionPane.Rendering.Item(
                                text("Label"), logo, text("Detail"), NONE)), button, text("Disclaimer"), NONE)), NONE),
                new PaneRendering("webview", new PaneRendering.Rendering.ButtonWithWebview(new ButtonWithWebviewPane.Rendering(
                        new ButtonWithWebviewPane.Rendering.Events(twoEvents(), new SDKEvent(NONE), null, NONE), NONE)), NONE),
                new PaneRendering("grid", new PaneRendering.Rendering.GridSelection(new GridSelectionPane.Rendering(
                        text("Pick"), institution, logo, null, text("Header"), new GridSelectionPane.Rendering.Selection(null,
                                Collections.singletonList(new GridSelectionImageItem("tile", logo.getSource(), NONE)),
                                GridSelectionBehavior.UNKNOWN.INSTANCE, NONE), button, null, NONE)), NONE),
                new PaneRendering("sink", new PaneRendering.Rendering.Sink(new SinkPane.Rendering(null, "public-token", "", "{}",
                        new SinkPane.Rendering.Events(twoEvents(), NONE), "app://done", NONE)), NONE),
                new PaneRendering("source", new PaneRendering.Rendering.Source(new SourcePane.Rendering(NONE)), NONE),
                new PaneRendering("input", new PaneRendering.Rendering.UserInput(new UserInputPane.Rendering(
                        Collections.singletonList(prompt), new UserInputPane.Rendering.Events(twoEvents(), new SDKEvent(NONE), NONE),
                        button, NONE)), NONE),
                new PaneRendering("selection", new PaneRendering.Rendering.UserSelection(new UserSelectionPane.Rendering(
                        Collections.singletonList(new UserSelectionPane.Rendering.Selection("accounts", text("Accounts"),
                                Arrays.asList(new SelectionListItem("a1", text("Checking"), null, null, NONE),
                                        new SelectionListItem("a2", text("Savings"), null, null, NONE)),
                                SelectionListBehavior.MULTI_SELECT.INSTANCE, NONE)),
                        null, NONE)), NONE));
        // The search pane goes in as the next pane, separate from the list, so the list holds 7
        // panes.
        PaneRendering search = new PaneRendering("search", new PaneRendering.Rendering.SearchAndSelect(new SearchAndSelectPane.Rendering(
                Collections.singletonList(new ListItem("ins_1", logo, "#ffffff", text("Bank"), text("bank.test"), NONE)),
                new SearchAndSelectPane.Rendering.SearchAPI("search", "{\"q\":\"$Q\"}", "$Q", headers, "results", keyPaths, NONE),
                text("Select your bank"), text("No results"), button,
                new SearchAndSelectPane.Rendering.Events(twoEvents(), new SDKEvent(NONE), null, null, NONE), NONE)), NONE);

        LinkWorkflowStartResponse decoded = roundTrip(new LinkWorkflowStartResponse("session", search, panes, "req",
                new LinkWorkflowStartResponse.Events(twoEvents(), NONE), NONE), LinkWorkflowStartResponse.Companion);

        SearchAndSelectPane.Rendering.SearchAPI api = decoded.getNextPane().getSearchAndSelect().getSearchApi();
        assertEquals(headers, api.getExtraHeaders());
        assertEquals(keyPaths, api.getResponseResultItemKeyPathMapping());
        assertEquals(7, decoded.getAdditionalPanes().size());
        assertEquals(2, decoded.getAdditionalPanes().get(3).getSink().getEvents().getOnAppear().size());
        assertEquals("app://done", decoded.getAdditionalPanes().get(3).getSink().getRedirectUri());
        assertEquals(Long.valueOf(9999L), decoded.getAdditionalPanes().get(5).getUserInput().getPrompts().get(0)
                .getValidation().getRules().get(1).getValue().getMaximum());

        // what a pane hands back: the user's selections
        roundTrip(new PaneOutput(new PaneOutput.Output.UserSelection(new UserSelectionPane.Actions(
                new UserSelectionPane.Actions.Action.Submit(new UserSelectionPane.Actions.SubmitAction(Collections.singletonList(
                        new UserSelectionPane.Actions.SubmitAction.Response("accounts", Arrays.asList("a1", "a2"), NONE)), NONE)),
                NONE)), NONE), PaneOutput.Companion);
    }

    @Test
    public void unknownFieldsAreKeptByteForByte() throws Exception {
        // Bytes are written by hand. Field 1 is known; fields 7 (twice), 9 and 11 are not, and 11
        // uses the fixed32 wire type.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        out.writeString(1, "r1");
        out.writeInt64(7, 150);
        // A second value for field 7 must be added to the same unknown field, not replace the
        // first.
        out.writeInt64(7, 3);
        out.writeString(9, "from a newer backend");
        out.writeFixed32(11, 42);
        out.flush();

        LinkWorkflowEventResponse decoded = MessageDecoderKt.decodeFromByteArray(LinkWorkflowEventResponse.Companion, bytes.toByteArray());
        assertEquals("r1", decoded.getRequestId());
        // Unknown fields keep the order in which they first appeared.
        assertEquals(Arrays.asList(7, 9, 11), Arrays.asList(decoded.getUnknownFields().keySet().toArray()));
        assertEquals(2, decoded.getUnknownFields().get(7).getValues().size());
        // Re-encoding gives back the original bytes exactly.
        assertArrayEquals(bytes.toByteArray(), MessageDecoderKt.encodeToByteArray(decoded));

        // a field of a known number but another wire type is kept too, not misread
        byte[] odd = {0x0d, 1, 2, 3, 4};
        // 0x0d is (1 << 3) | 5: field 1 as fixed32 with four bytes, while field 1 is written as a
        // string above.
        assertArrayEquals(odd, MessageDecoderKt.encodeToByteArray(
                MessageDecoderKt.decodeFromByteArray(LinkWorkflowEventResponse.Companion, odd)));
    }

    @Test
    public void emptyBytesDecodeToTheDefaultInstance() {
        // Empty input is valid protobuf and yields each message's default instance.
        assertEquals(LinkWorkflowStartResponse.Companion.getDefaultInstance(),
                MessageDecoderKt.decodeFromByteArray(LinkWorkflowStartResponse.Companion, new byte[0]));
        assertEquals(PaneRendering.Companion.getDefaultInstance(),
                MessageDecoderKt.decodeFromByteArray(PaneRendering.Companion, new byte[0]));
        assertEquals(TextInput.Companion.getDefaultInstance(),
                MessageDecoderKt.decodeFromByteArray(TextInput.Companion, new byte[0]));
        assertEquals(Navigation.Companion.getDefaultInstance(),
                MessageDecoderKt.decodeFromByteArray(Navigation.Companion, new byte[0]));
        // Default values are not written, so the default request encodes to no bytes at all.
        assertTrue(MessageDecoderKt.encodeToByteArray(LinkWorkflowStartRequest.Companion.getDefaultInstance()).length == 0);
    }
}
