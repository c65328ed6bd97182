/*
 * Builds and wires the SDK's whole object graph in one constructor call. Each service is made
 * through its own factory, and shared collaborators are then injected by property assignment. The
 * getters return these same instances each time, typed as the interfaces imported under aliases.
 * `verificationLogger` is injected into nearly every service. The liveness and microblink screens
 * each form a cluster whose view, presenter and navigator hold references to one another, and both
 * clusters share one `cameraController`. The private constructor leaves `Factory.create` as the
 * only way to build a container.
 */
package com.velvefen.passbase_sdk.di

import android.content.Context
import com.velvefen.passbase_sdk.challenge.NetworkClient as ChallengeDataSource
import com.velvefen.passbase_sdk.challenge.ChallengeRepository
import com.velvefen.passbase_sdk.data.network.download.FileDownloader
import com.velvefen.passbase_sdk.data.network.download.SettingsRepositoryImpl as FileDownloaderImpl
import com.velvefen.passbase_sdk.data.network.session.SessionStore
import com.velvefen.passbase_sdk.data.network.session.LogsRepositoryImpl as SessionStoreImpl
import com.velvefen.passbase_sdk.repository.user.StatusReporter as UserDataSource
import com.velvefen.passbase_sdk.repository.user.UserRepository
import com.velvefen.passbase_sdk.verification.repository.SubmissionService as VerificationRepository
import com.velvefen.passbase_sdk.verification.repository.VerificationRepositoryImpl
import com.velvefen.passbase_sdk.data.request.params.FormParamsBuilder
import com.velvefen.passbase_sdk.multipart.MultipartBodyBuilder
import com.velvefen.passbase_sdk.data.source.api.ApiClient
import com.velvefen.passbase_sdk.data.local.storage.CustomizationStore
import com.velvefen.passbase_sdk.data.local.storage.SharedPrefsLogStore
import com.velvefen.passbase_sdk.localization.LocalizationManager
import com.velvefen.passbase_sdk.localization.RemoteLocalization as Localizer
import com.velvefen.passbase_sdk.model.SelfieSettings
import com.velvefen.passbase_sdk.ui.liveness_manual.LivenessCommander
import com.velvefen.passbase_sdk.ui.liveness_manual.LivenessManualNavigator
import com.velvefen.passbase_sdk.ui.liveness_manual.LivenessManualNavigatorImpl
import com.velvefen.passbase_sdk.ui.liveness_manual.LivenessManualPresenter
import com.velvefen.passbase_sdk.ui.liveness_manual.LivenessManualPresenterImpl
import com.velvefen.passbase_sdk.ui.liveness_manual.LivenessManualView
import com.velvefen.passbase_sdk.ui.liveness_manual.LivenessManualViewImpl
import com.velvefen.passbase_sdk.ui.liveness_manual.LivenessUiCommander
import com.velvefen.passbase_sdk.ui.liveness_manual.camera.CameraController
import com.velvefen.passbase_sdk.ui.liveness_manual.camera.LivenessCamera as CameraService
import com.velvefen.passbase_sdk.ui.microblink_manual.MicroblinkManualNavigator
import com.velvefen.passbase_sdk.ui.microblink_manual.MicroblinkManualNavigatorImpl
import com.velvefen.passbase_sdk.ui.microblink_manual.MicroblinkManualPresenter
import com.velvefen.passbase_sdk.ui.microblink_manual.MicroblinkManualPresenterImpl
import com.velvefen.passbase_sdk.ui.microblink_manual.MicroblinkManualView
import com.velvefen.passbase_sdk.ui.microblink_manual.MicroblinkManualViewImpl
import com.velvefen.passbase_sdk.util.crash.CrashHandler
import com.velvefen.passbase_sdk.util.crash.Tracker
import com.velvefen.passbase_sdk.util.date.DateFormatter
import com.velvefen.passbase_sdk.util.date.IsoDateFormatter
import com.velvefen.passbase_sdk.util.delay.DelayHandler
import com.velvefen.passbase_sdk.util.delay.DelayManager
import com.velvefen.passbase_sdk.flow.FlowPresenter
import com.velvefen.passbase_sdk.flow.ViewController
import com.velvefen.passbase_sdk.imaging.ImageProcessor
import com.velvefen.passbase_sdk.imaging.BitmapProcessor
import com.velvefen.passbase_sdk.loader.CachedResourceLoader
import com.velvefen.passbase_sdk.loader.FileDownloader as ResourceLoader
import com.velvefen.passbase_sdk.analytics.SessionEventLogger as LogManager
import com.velvefen.passbase_sdk.analytics.VerificationLogger
import com.velvefen.passbase_sdk.lottie.LottieAssetManager
import com.velvefen.passbase_sdk.lottie.AnimationPlayer as LottieAssetProvider
import com.velvefen.passbase_sdk.util.permission.PermissionHandler as PermissionChecker
import com.velvefen.passbase_sdk.util.permission.PermissionManager
import com.velvefen.passbase_sdk.util.preferences.StringProvider
import com.velvefen.passbase_sdk.util.preferences.PreferenceHelper as StringSource
import com.velvefen.passbase_sdk.util.resources.FileResources as ResourceManager
import com.velvefen.passbase_sdk.util.resources.ResourceProvider
import com.velvefen.passbase_sdk.util.storage.JsonParser
import com.velvefen.passbase_sdk.util.storage.SettingsParser
import com.velvefen.passbase_sdk.util.upload.DocumentValidator
import com.velvefen.passbase_sdk.util.upload.FormValidator
import com.velvefen.passbase_sdk.util.vibration.VibrationController
import com.velvefen.passbase_sdk.util.vibration.VibrationManager

@Suppress("MemberVisibilityCanBePrivate")
class ServiceContainer private constructor(context: Context) {
    /**
     * These three are built at declaration, so they exist before `init` runs; `apiClient` gets the
     * logger through its factory rather than by a later assignment.
     */
    private val crashHandler: CrashHandler = CrashHandler.create()
    private val verificationLogger: VerificationLogger = VerificationLogger.create()
    private val apiClient: ApiClient = ApiClient.create(verificationLogger)
    /**
     * These vals have no initializer, so Kotlin requires `init` to assign each exactly once before
     * construction ends; leaving one out will not compile.
     */
    private val customizationStore: CustomizationStore
    private val logStore: SharedPrefsLogStore
    private val formParamsBuilder: FormParamsBuilder
    private val multipartBodyBuilder: MultipartBodyBuilder

    private val fileDownloader: FileDownloaderImpl
    private val userRepository: UserRepository
    private val challengeRepository: ChallengeRepository
    private val verificationRepository: VerificationRepositoryImpl
    private val sessionStore: SessionStoreImpl

    private val resourceProvider: ResourceProvider
    private val permissionManager: PermissionManager
    private val cameraController: CameraController
    private val documentValidator: DocumentValidator
    private val resourceLoader: CachedResourceLoader
    private val localizationManager: LocalizationManager
    private val lottieAssetManager: LottieAssetManager
    private val flowPresenter: FlowPresenter
    private val settingsParser: SettingsParser
    private val delayManager: DelayManager
    private val stringProvider: StringProvider
    private val vibrationManager: VibrationManager
    private val bitmapProcessor: BitmapProcessor
    private val dateFormatter: IsoDateFormatter

    private val livenessView: LivenessManualViewImpl
    private val livenessPresenter: LivenessManualPresenterImpl
    private val livenessCommander: LivenessUiCommander
    private val livenessNavigator: LivenessManualNavigatorImpl

    private val microblinkView: MicroblinkManualViewImpl
    private val microblinkPresenter: MicroblinkManualPresenterImpl
    private val microblinkNavigator: MicroblinkManualNavigatorImpl

    private val selfieSettings: SelfieSettings

    init {
        // The two stores are created first because `fileDownloader`, `sessionStore` and
        // `bitmapProcessor` are later handed them.
        customizationStore = CustomizationStore.create(context)
        logStore = SharedPrefsLogStore.create(context)
        customizationStore.logManager = verificationLogger
        formParamsBuilder = FormParamsBuilder.create()
        multipartBodyBuilder = MultipartBodyBuilder.create()
        fileDownloader = FileDownloaderImpl.create(apiClient, customizationStore)
        userRepository = UserRepository.create(apiClient)
        challengeRepository = ChallengeRepository.create(apiClient)
        // Depends on both builders made just above, so those two lines must stay ahead of this
        // one.
        verificationRepository = VerificationRepositoryImpl.create(apiClient, multipartBodyBuilder, formParamsBuilder)
        // `sessionStore` receives the logger here, and the logger gets `sessionStore` back as its
        // `logsRepository` below, a two-way link that can only be closed once both objects exist.
        sessionStore = SessionStoreImpl.create(logStore, apiClient, verificationLogger)

        // Log managers are attached after construction, since these services were created without
        // one.
        challengeRepository.logManager = verificationLogger
        verificationLogger.logsRepository = sessionStore
        fileDownloader.logManager = verificationLogger
        userRepository.logManager = verificationLogger
        verificationRepository.logManager = verificationLogger

        // The create calls in this group take only the context or nothing, so they depend on none
        // of the objects above; the links come afterwards.
        resourceProvider = ResourceProvider.create(context)
        permissionManager = PermissionManager.create()
        cameraController = CameraController.create(context)
        documentValidator = DocumentValidator.create()
        resourceLoader = CachedResourceLoader.create()
        localizationManager = LocalizationManager.create()
        lottieAssetManager = LottieAssetManager.create(context)
        flowPresenter = FlowPresenter.create(context)
        settingsParser = SettingsParser.create()
        delayManager = DelayManager.create()
        stringProvider = StringProvider.create(context)
        vibrationManager = VibrationManager.create(context)
        bitmapProcessor = BitmapProcessor.create(context)
        dateFormatter = IsoDateFormatter.create()

        resourceProvider.logManager = verificationLogger
        // Localization is given `fileDownloader` as its settings source, tying it to the API
        // client and customization store passed to that downloader.
        localizationManager.settingsRepository = fileDownloader
        documentValidator.logManager = verificationLogger
        lottieAssetManager.logManager = verificationLogger
        settingsParser.logManager = verificationLogger
        crashHandler.logManager = verificationLogger
        stringProvider.logManager = verificationLogger
        // `bitmapProcessor` reads files through `customizationStore`, the same store the
        // downloader was given.
        bitmapProcessor.fileDataSource = customizationStore
        bitmapProcessor.logManager = verificationLogger
        // The logger's date formatter is assigned only here, after many services already hold the
        // logger.
        verificationLogger.dateManager = dateFormatter

        // The liveness cluster is created first and wired afterwards, because its members refer to
        // one another.
        livenessView = LivenessManualViewImpl.create()
        livenessPresenter = LivenessManualPresenterImpl.newInstance()
        livenessCommander = LivenessUiCommander.create()
        livenessNavigator = LivenessManualNavigatorImpl.create()

        // View and presenter point at each other, and the commander also holds both plus the
        // navigator; the presenter additionally gets the camera, resources, challenge data,
        // parser, logger and delay manager.
        livenessView.livenessManualPresenter = livenessPresenter
        livenessView.cameraService = cameraController
        livenessPresenter.livenessManualView = livenessView
        livenessPresenter.livenessManualUICommander = livenessCommander
        livenessPresenter.livenessManualNavigator = livenessNavigator
        livenessPresenter.resourceManager = resourceProvider
        livenessPresenter.cameraService = cameraController
        livenessPresenter.challengeRepository = challengeRepository
        livenessPresenter.jsonParser = settingsParser
        livenessPresenter.logManager = verificationLogger
        livenessPresenter.delayManager = delayManager
        // The commander takes its view and file resources through setter methods and its other
        // links through properties.
        livenessCommander.setLivenessView(livenessView)
        livenessCommander.livenessManualPresenter = livenessPresenter
        livenessCommander.livenessManualNavigator = livenessNavigator
        livenessCommander.setFileResources(resourceProvider)
        livenessCommander.jsonParser = settingsParser
        livenessCommander.delayManager = delayManager

        // Unlike the liveness presenter, this presenter is built with the context.
        microblinkView = MicroblinkManualViewImpl.create()
        microblinkPresenter = MicroblinkManualPresenterImpl.create(context)
        microblinkNavigator = MicroblinkManualNavigatorImpl.create()

        microblinkView.microblinkManualPresenter = microblinkPresenter
        // This is the same `cameraController` given to the liveness view and presenter, so both
        // flows drive one camera instance.
        microblinkView.cameraService = cameraController
        microblinkPresenter.microblinkManualView = microblinkView
        microblinkPresenter.microblinkManualNavigator = microblinkNavigator
        microblinkPresenter.cameraService = cameraController
        microblinkPresenter.fileResources = resourceProvider
        microblinkPresenter.permissionManager = permissionManager
        microblinkPresenter.logManager = verificationLogger
        microblinkPresenter.translationManager = stringProvider
        microblinkPresenter.imageProcessor = bitmapProcessor

        // Selfie settings are loaded once, during construction, after `resourceProvider` already
        // has its logger, and the result is kept here and handed to the liveness presenter.
        selfieSettings = resourceProvider.loadSelfieSettings()
        livenessPresenter.selfieSettings = selfieSettings
        // The liveness navigator is the last object to receive its logger.
        livenessNavigator.logManager = verificationLogger
    }

    /**
     * Every getter returns the field itself, so repeated calls yield the same object, and changes
     * made through one caller are seen by all others.
     */
    fun getUserDataSource(): UserDataSource = userRepository

    fun getVerificationRepository(): VerificationRepository = verificationRepository

    fun getImageProcessor(): ImageProcessor = bitmapProcessor

    fun getCameraService(): CameraService = cameraController

    fun getChallengeDataSource(): ChallengeDataSource = challengeRepository

    /**
     * The view controller handed out is the `flowPresenter` built from the context in `init`.
     */
    fun getViewController(): ViewController = flowPresenter

    fun getDateFormatter(): DateFormatter = dateFormatter

    fun getDelayHandler(): DelayHandler = delayManager

    fun getFormValidator(): FormValidator = documentValidator

    fun getVibrationController(): VibrationController = vibrationManager

    fun getResourceLoader(): ResourceLoader = resourceLoader

    fun getJsonParser(): JsonParser = settingsParser

    fun getLivenessNavigator(): LivenessManualNavigator = livenessNavigator

    fun getLivenessPresenter(): LivenessManualPresenter = livenessPresenter

    fun getLivenessCommander(): LivenessCommander = livenessCommander

    fun getLivenessView(): LivenessManualView = livenessView

    /**
     * Returns the single logger that nearly every service in this container was given.
     */
    fun getLogManager(): LogManager = verificationLogger

    fun getSessionStore(): SessionStore = sessionStore

    fun getLottieAssetProvider(): LottieAssetProvider = lottieAssetManager

    fun getMicroblinkNavigator(): MicroblinkManualNavigator = microblinkNavigator

    fun getMicroblinkPresenter(): MicroblinkManualPresenter = microblinkPresenter

    fun getMicroblinkView(): MicroblinkManualView = microblinkView

    /**
     * The tracker is the crash handler created at declaration, which got its logger later in
     * `init`.
     */
    fun getTracker(): Tracker = crashHandler

    fun getPermissionChecker(): PermissionChecker = permissionManager

    fun getLocalizer(): Localizer = localizationManager

    fun getResourceManager(): ResourceManager = resourceProvider

    fun getFileDownloader(): FileDownloader = fileDownloader

    fun getStringSource(): StringSource = stringProvider

    /**
     * Each call builds a completely new graph with its own stores, logger and camera controller;
     * objects from two containers are not linked to each other.
     */
    companion object Factory {
        fun create(context: Context) : ServiceContainer = ServiceContainer(context)
    }
}
