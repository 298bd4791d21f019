/*
 * Routes analytics events to AppMetrica, to Mixpanel for a fixed subset, and into a Preferences
 * DataStore that keeps counters and flags. onEvent reports the event first. processExtraFields
 * then picks a store update, and updateData runs it on a new IO coroutine and afterwards calls
 * sendUserProfile. That call reads one store snapshot and reports a profile whose counters carry
 * only the growth since the last report. The same store backs the flows and suspend getters,
 * including a countdown from the stored sale start. State shared across these coroutines is the
 * cached user fields, the reportedCounters baseline and way.
 */
package ru.bradenix.trainer.coredata.network

import android.os.Build
import android.util.Log
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.mixpanel.android.mpmetrics.MixpanelAPI
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.profile.Attribute
import io.appmetrica.analytics.profile.UserProfile
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.json.JSONObject
import ru.bradenix.trainer.coredata.di.MetricsDataStore
import ru.bradenix.trainer.coredomain.Metrics
import ru.bradenix.trainer.coredomain.MetricsEvent
import ru.bradenix.trainer.coredomain.MetricsEvent.*
import ru.bradenix.trainer.coredomain.MetricsPage

/**
 * Keys for the metrics store. The string is what gets persisted, so changing one means the old
 * saved value is no longer found. This counter is stored under the name "SAVED_OPEN" and is
 * reported as the count_task_train profile counter.
 */
internal val ANSWERS_COUNT = intPreferencesKey("SAVED_OPEN")
internal val STATISTIC_OPEN = intPreferencesKey("STATISTIC_OPEN")
internal val TRAIN_COUNT = intPreferencesKey("TRAIN_COUNT")
internal val RATING_OPEN = intPreferencesKey("RATING_OPEN")
internal val PROBNIK_COUNT = intPreferencesKey("PROBNIK_COUNT")
/**
 * Written from SendUserClass events and read back by getUserClass; absent until the first such
 * edit completes.
 */
internal val USER_CLASS = intPreferencesKey("USER_CLASS")
/**
 * True only when the last ChooseAuthWay chose the Vk way; isAuthFromVk treats a missing value as
 * false.
 */
internal val IS_VK_AUTH = booleanPreferencesKey("IS_VK_AUTH")
internal val IS_ENTERED_TG_GROUP = booleanPreferencesKey("IS_ENTERED_TG_GROUP")
/**
 * Feeds the allowed_push profile attribute, which is also reported true on any device below
 * Android 13 whatever this holds.
 */
internal val IS_PUSH_ALLOWED = booleanPreferencesKey("IS_PUSH_ALLOWED")
internal val PHONE = stringPreferencesKey("PHONE")
internal val IS_ENTERED_TG_CHANNEL = booleanPreferencesKey("IS_ENTERED_TG_CHANNEL")
internal val IS_GIFT_CLAIMED = booleanPreferencesKey("IS_GIFT_CLAIMED")
/**
 * Set as a side effect of building parameters for a RedirectToFreeLesson event; read by
 * getIsFreeLessonRedirected.
 */
internal val IS_FREE_LESSON_REDIRECTED = booleanPreferencesKey("IS_FREE_LESSON_REDIRECTED")
internal val IS_ADDED_TG_FOLDER = booleanPreferencesKey("IS_ADDED_TG_FOLDER")
internal val CHECKLIST_COMPLETED = booleanPreferencesKey("CHECKLIST_COMPLETED")
/**
 * The time the sale countdown started, in milliseconds.
 */
internal val SALE_START_TIME = longPreferencesKey("SALE_START_TIME")

// The store updates and flows of MetricsImpl; their bodies stand in the files beside this one.
private typealias Update = suspend MutablePreferences.() -> Unit

/**
 * Each builder wraps one package helper as a receiver lambda, so updateData can hand it to
 * DataStore.edit, where it runs inside the edit transaction. This one is used only from init, once
 * per instance.
 */
private fun initialUpdate(): Update = { SaleStartTimeInitializer()(this) }
private fun checklistCompletedUpdate(): Update = { markChecklistCompleted(this) }
private fun giveAnswerUpdate(): Update = { incrementAnswersCount(this) }
private fun notificationsAllowedUpdate(): Update = { allowPush(this) }
private fun notificationsDisallowedUpdate(): Update = { disallowPush(this) }
private fun openStatisticUpdate(): Update = { countStatisticOpen(this) }
/**
 * countTrain casts the event to StartTrain, so only that event type may be passed here; the same
 * holds for SendUserClass and ChooseAuthWay in the builders below.
 */
private fun startTrainUpdate(event: MetricsEvent): Update = { countTrain(this, event) }
private fun openRatingUpdate(): Update = { countRatingOpen(this) }
private fun sendUserClassUpdate(event: MetricsEvent): Update = { saveUserClass(this, event) }
/**
 * The instance is passed so saveAuthWay can set way on it; that assignment happens inside the
 * store edit on an IO thread, not during onEvent.
 */
private fun chooseAuthWayUpdate(event: MetricsEvent, impl: MetricsImpl): Update = { saveAuthWay(this, event, impl) }
private fun redirectToTgGroupUpdate(): Update = { markTgGroupEntered(this) }
private fun subscribeChannelUpdate(): Update = { markTgChannelEntered(this) }
private fun tgFolderUpdate(): Update = { markTgFolderAdded(this) }
private fun redirectToBotCodewordChecklistUpdate(): Update = { markGiftClaimed(this) }
private fun freeLessonRedirectedUpdate(): Update = { markFreeLessonRedirected(this) }
private fun savePhoneUpdate(phone: String): Update = { savePhone(this, phone) }

private fun Flow<Preferences>.showTgGroupBannerFlow(): Flow<Boolean> = ShowTgGroupBannerFlow(this)
private fun Flow<Preferences>.giftClaimedFlow(): Flow<Boolean> = IsGiftClaimedFlow(this)
private fun Flow<Preferences>.addedTgFolderFlow(): Flow<Boolean> = IsAddedTgFolderFlow(this)
private fun Flow<Preferences>.enteredTgChannelFlow(): Flow<Boolean> = IsEnteredTgChannelFlow(this)
private fun Flow<Preferences>.trainCountFlow(): Flow<Int> = TrainCountFlow(this)
private fun Flow<Preferences>.phoneFlow(): Flow<String> = PhoneFlow(this)
private fun Flow<Preferences>.checklistCompletedFlow(): Flow<Boolean> = IsChecklistCompletedFlow(this)

/**
 * The store is the one qualified as MetricsDataStore and is shared by every read and write below.
 */
class MetricsImpl(
    @MetricsDataStore private val dataStore: DataStore<Preferences>,
    private val mixpanel: MixpanelAPI,
) : Metrics {
    // Starts as the phone way's key; saveAuthWay overwrites it with the chosen way's key during
    // the ChooseAuthWay store edit, so it changes only after that coroutine runs.
    var way: String = MetricsEvent.Way.Phone.key

    // Profile values cached by sendUserProfile. A null argument never clears them, and updateData
    // passes them back after every store edit, so each resent profile keeps them.
    private var userId: Int? = null
    private var name: String? = null
    private var lastName: String? = null
    private var userClass: Int? = null
    // A single listener told about every event at the end of onEvent.
    private var sentCallback: ((MetricsEvent) -> Unit)? = null
    // Last counter value already reported, per key. It is shared by concurrent profile reports,
    // guarded by synchronized in counterDelta, and lives only as long as this instance.
    private val reportedCounters = mutableMapOf<Preferences.Key<Int>, Int>()

    // Launches without waiting, so the constructor returns before the initial edit and the profile
    // report that follows it have run.
    init {
        updateData(initialUpdate())
    }

    // Chooses at most one store update per event; events not listed leave the store unchanged.
    // Each update is its own launch, so DataStore serializes the edits, but the order of two quick
    // launches is not fixed; the counter increments do not depend on it.
    private fun processExtraFields(event: MetricsEvent) {
        when (event) {
            is MetricsEvent.ChecklistCompleted -> updateData(checklistCompletedUpdate())
            is MetricsEvent.GiveAnswer -> updateData(giveAnswerUpdate())
            is MetricsEvent.OnNotificationsAllowed -> updateData(notificationsAllowedUpdate())
            is MetricsEvent.OnNotificationsDisallowed -> updateData(notificationsDisallowedUpdate())
            is MetricsEvent.OpenStatistic -> updateData(openStatisticUpdate())
            is MetricsEvent.StartTrain -> updateData(startTrainUpdate(event))
            is MetricsEvent.OpenRating -> updateData(openRatingUpdate())
            is MetricsEvent.SendUserClass -> updateData(sendUserClassUpdate(event))
            is MetricsEvent.ChooseAuthWay -> updateData(chooseAuthWayUpdate(event, this))
            is MetricsEvent.RedirectToTgGroup -> updateData(redirectToTgGroupUpdate())
            is MetricsEvent.ClickChecklist -> {
                // Only these two checklist ways set a flag; any other checklist way is reported
                // but not stored.
                if (event.way is MetricsEvent.Checklist.SubscribeChannel) {
                    updateData(subscribeChannelUpdate())
                } else if (event.way is MetricsEvent.Checklist.TgFolder) {
                    updateData(tgFolderUpdate())
                }
            }
            is MetricsEvent.RedirectToBotCodewordChecklist -> updateData(redirectToBotCodewordChecklistUpdate())

            else -> {}
        }
    }

    // Folds each pair into the receiver and returns that same object, so later keys replace
    // earlier ones of the same name. With Android's org.json, putting a null value removes the key
    // instead of storing null.
    private fun JSONObject.putAll(map: Map<String, Any?>): JSONObject {
        return map.toList().fold(this) { o, (key, value) ->
            o.put(key, value)
        }
    }

    // Gives the Mixpanel name and properties for the listed events and null for the rest, which
    // onEvent then skips. Each result is its base properties plus toParams; for StartTrain that is
    // start_trainer with page, subjectId and type_of_task. toParams is reached from here only for
    // listed events.
    private fun toMixpanel(event: MetricsEvent): Pair<String, JSONObject>? = when (event) {
        is StartTrial -> Pair(
            "open_trial_week",
            JSONObject()
                .put("page", MetricsPage.ForcedAuth.page)
        )

        is OnSurveyClick -> Pair(
            "redirect_to_survey",
            JSONObject()
                .put("page", MetricsPage.Profile.page)
        )

        is OnTrialInfoClick -> Pair(
            "button_info_trial",
            JSONObject()
                .put("page", MetricsPage.Main.page)
        )

        is GiveAnswer -> Pair(
            "trainer_task_resolve",
            JSONObject()
                .put("page", MetricsPage.ProbnikTraining.page)
        )

        is GPTHelp -> Pair(
            "trainer_help_ai",
            JSONObject()
                .put("page", MetricsPage.Training.page)
        )

        // Matched by equality rather than by type, so this branch applies only when the event
        // equals the OpenRating object.
        OpenRating -> Pair(
            "rating_click",
            JSONObject()
                .put("page", MetricsPage.Main.page)
        )

        is ShowAnswer -> Pair(
            "trainer_show_answer",
            JSONObject()
                .put("page", MetricsPage.Training.page)
        )

        is RenderTrialStep -> Pair(
            "render_onboarding_trial",
            JSONObject()
                .put("step", event.step)
                .put("departure_point", event.departurePoint)
        )

        is RedirectToTrial -> Pair(
            "redirect_to_trial",
            JSONObject()
                .put("page", MetricsPage.Main.page)
        )

        is StartTrain -> Pair(
            "start_trainer",
            JSONObject()
                .put("page", MetricsPage.TaskSelection.page)
        )

        is AuthCompleted -> Pair(
            "user_auth_success",
            JSONObject().run {
                // put returns the JSONObject itself, so the last put is the value of run; toParams
                // later writes way again under the same key.
                put("page", MetricsPage.Main.page)
                put("way", event.way.key)
            }
        )

        is ChooseAuthWay -> Pair(
            "auth_way",
            JSONObject().run {
                put("page", MetricsPage.Main.page)
                put("way", event.way.key)
            }
        )

        is SubjectClick -> Pair(
            "subject_click",
            JSONObject()
                .put("page", MetricsPage.Main.page)
        )

        is OpenStatistic -> Pair(
            "statistics_click",
            JSONObject()
                .put("page", MetricsPage.Main.page)
        )

        else -> null
    }?.let { (code, json) ->
        Pair(
            code,
            json.putAll(toParams(event)),
        )
    }

    // Builds the property map sent to AppMetrica and appended to the Mixpanel JSON; unlisted
    // events get an empty map, and the map type allows null values. One branch writes to the
    // store. RedirectToFreeLesson has no Mixpanel mapping, so that write happens once per onEvent.
    private fun toParams(event: MetricsEvent): Map<String, Any?> {
        return when (event) {
            is StartTrain -> mapOf(
                "subjectId" to event.subjectId,
                "type_of_task" to event.type.key
            )

            is SubjectClick -> mapOf("subjectId" to event.subjectId)
            is AuthCompleted -> mapOf("userId" to event.userId, "way" to event.way.key)
            is OpenStatistic -> mapOf("funnel" to event.source.name)
            is GiveAnswer -> mapOf(
                "taskId" to event.taskId,
                "answer" to event.answer,
                "type_of_task" to event.trainType.key
            )

            is SkipTask -> mapOf("taskId" to event.taskId, "type_of_task" to event.type.key)
            is ShowAnswer -> mapOf("taskId" to event.taskId, "type_of_task" to event.type.key)
            is GPTHelp -> mapOf("taskId" to event.taskId, "type_of_task" to event.type.key)
            is MetricsEvent.ApiError -> mapOf(
                "method" to event.method,
                "code" to event.code,
                "path_api" to event.apiPath,
            )

            is RedirectToTrial -> mapOf("way" to event.trialWay.key)
            is AllowPushButton -> mapOf("way" to event.way.key)
            is OnSolutionGrade -> mapOf("way" to event.grade.key, "page" to MetricsPage.Training.page)
            is OnPixieGrade -> mapOf("way" to event.grade.key)
            is SendUserClass -> mapOf("user_class" to event.userClass)
            is RenderTrialStep -> mapOf(
                "onboarding_step" to event.step,
                "departure_point" to event.departurePoint
            )

            is RenderOnboarding -> mapOf("step" to event.step)
            is ChooseAuthWay -> mapOf("way" to event.way.key)
            is RenderAuthPage -> mapOf("way" to event.way.way)
            is RedirectTo -> if (event.authWay is MetricsEvent.Way.StartTg || event.authWay is MetricsEvent.Way.StartVk) {
                // The Tg and Vk start ways report the way under way; every other auth way goes
                // under way_auth with the same two points.
                mapOf(
                    "way" to event.authWay.key,
                    "departure_point" to event.departurePoint,
                    "destination_point" to event.destinationPoint
                )
            } else {
                mapOf(
                    "way_auth" to event.authWay.key,
                    "departure_point" to event.departurePoint,
                    "destination_point" to event.destinationPoint
                )
            }

            is RedirectToTg -> mapOf("way" to event.way.way)
            is RedirectToVk -> mapOf("way" to event.way.way)
            is RenderRedirectToBot -> mapOf("way" to event.way.way)
            is OnClickBannerFreeLesson -> mapOf("way" to event.way.page)
            is OnClickSaleInfoButton -> mapOf("way" to event.way.page)
            is OnChooseSubscriptionSubjects -> mapOf("subjects" to event.names)
            is WatchTT -> mapOf("way" to event.way.page)
            is OnOpenTTAccount -> mapOf("subject" to event.subject)
            is OnOpenSocialTT -> mapOf("social_networks" to event.socialNetworks)
            is RenderTgGroupBanner -> mapOf("way" to event.way.page)
            is RedirectToTgGroup -> mapOf("way" to event.way.page)
            is RedirectToWeb -> mapOf("page" to event.page.page)
            is RedirectToIos -> mapOf("page" to event.page.page)
            is RenderIosBanner -> mapOf("page" to event.page.page)
            is OnSendFormFreeLesson -> if (event.state.way != null) {
                // The !! repeats the check above because Kotlin won't smart-cast a property read
                // through another object; the way key is left out only when it is null.
                mapOf("way" to event.state.way!!, "page" to event.state.page)
            } else {
                mapOf("page" to event.state.page)
            }

            is ClickSendFormFreeLesson -> if (event.state.way != null) {
                mapOf("way" to event.state.way!!, "page" to event.state.page)
            } else {
                mapOf("page" to event.state.page)
            }

            is RedirectToFreeLesson -> {
                // Launched before the map is returned, so the flag may not be stored yet when
                // onEvent finishes; the edit is also followed by a profile report.
                updateData(freeLessonRedirectedUpdate())

                if (event.state.way != null) {
                    mapOf("way" to event.state.way!!, "page" to event.state.page)
                } else {
                    mapOf("page" to event.state.page)
                }
            }

            is RenderFormFreeLesson -> if (event.state.way != null) {
                mapOf("way" to event.state.way!!, "page" to event.state.page)
            } else {
                mapOf("page" to event.state.page)
            }

            is ClickEgeTokFreeLessonButton -> if (event.state.way != null) {
                mapOf("way" to event.state.way!!, "page" to event.state.page)
            } else {
                mapOf("page" to event.state.page)
            }

            is RenderEgeTokFreeLesson -> if (event.state.way != null) {
                mapOf("way" to event.state.way!!, "page" to event.state.page)
            } else {
                mapOf("page" to event.state.page)
            }

            is LandingViewDepth -> mapOf("percent" to "${event.percent}%")
            is ClickChecklist -> mapOf("way" to event.way.way)
            is ShareTeamInviteCode -> mapOf("way" to event.way.page, "type" to event.type)
            is SendTeamPush -> mapOf("way" to event.way.page)
            is OpenTeamPushSettings -> mapOf("way" to event.way.page)
            is RedirectBackToTg -> mapOf("way" to "start_screen_tg")
            is ConfirmBotActivation -> mapOf("way" to "start_screen_tg")
            is OnStudyWithMe -> mapOf("page" to event.page)
            is RenderVideoSolutionBanner -> mapOf("page" to event.page.page)
            is ClickVideoSolutionBanner -> mapOf("page" to event.page.page)
            is OpenMiniGames -> mapOf("page" to event.page.page)
            is OpenOneMiniGame -> mapOf("game" to event.game, "page" to event.page.page)
            is OpenFilterMiniGames -> mapOf("page" to event.page.page)
            is SaveFilterMiniGames -> mapOf("page" to event.page.page)
            is StartOneMiniGame -> mapOf("game" to event.game, "page" to event.page.page)
            is GiveAnswerMiniGame -> mapOf(
                "game" to event.game,
                "result" to event.result,
                "page" to event.page.page
            )

            is ClickBuyButton -> if (event.way != null) {
                // page and buy_button_type are always sent, and way is added only when the event
                // has one. The same split holds for RenderBuyButton and the landing events below.
                mapOf(
                    "page" to event.page.page,
                    "way" to event.way!!.way,
                    "buy_button_type" to event.type,
                )
            } else {
                mapOf(
                    "page" to event.page.page,
                    "buy_button_type" to event.type,
                )
            }

            is RenderBuyButton -> if (event.way != null) {
                mapOf(
                    "page" to event.page.page,
                    "way" to event.way!!.way,
                    "buy_button_type" to event.type,
                )
            } else {
                mapOf(
                    "page" to event.page.page,
                    "buy_button_type" to event.type,
                )
            }

            is OpenLanding -> if (event.way != null) {
                mapOf(
                    "page" to event.page.page,
                    "way" to event.way!!.way,
                )
            } else {
                mapOf(
                    "page" to event.page.page,
                )
            }

            is RenderOpenLanding -> if (event.way != null) {
                mapOf(
                    "page" to event.page.page,
                    "way" to event.way!!.way,
                )
            } else {
                mapOf(
                    "page" to event.page.page,
                )
            }

            is RenderPremiumEntryPoint -> mapOf("page" to event.page.page, "way" to event.way.way)
            is OpenPremiumPayWall -> mapOf("page" to event.page.page, "way" to event.way.way)
            is OpenUsersSolutions -> mapOf("page" to event.page.page)
            is OpenUsersSolution -> mapOf("page" to event.page.page)
            is PublishSolution -> mapOf("page" to event.page.page)
            is RedirectToSupport -> mapOf("page" to event.page.page)
            is OpenStreakPage -> mapOf("page" to event.page.page)
            is SaveTask -> mapOf("page" to event.page.page)
            is OpenSavedTasks -> mapOf("page" to event.page.page)
            is RedirectToTeacherTg -> mapOf("page" to event.page, "subject" to event.subjectName)
            is RenderRedirectToBotCodeword -> mapOf(
                "page" to event.page.page,
                "subject" to event.subject,
                "code_word" to event.codeWord
            )

            is RedirectToBotCodeword -> mapOf(
                "page" to event.page.page,
                "subject" to event.subject,
                "code_word" to event.codeWord
            )

            is OpenSubjectOfCourse -> mapOf("page" to event.page.page, "subject" to event.subject)
            is OpenModuleOfCourse -> mapOf("page" to event.page.page, "subject" to event.subject)
            is OpenLessonOfCourse -> mapOf("page" to event.page.page, "subject" to event.subject)
            is ShareTask -> mapOf("page" to event.page.page)
            is OpenLastTrains -> mapOf("page" to event.page.page)
            is RedirectToBotCodewordChecklist -> mapOf("way" to event.way.way)
            is RenderRedirectToBotCodewordChecklist -> mapOf("way" to event.way.way)
            is ClickWantToFamily -> mapOf("page" to event.page.page, "way" to event.way.way)
            is ClickSendToTutorCheck -> mapOf("page" to event.page.page)
            is ClickFreeLessonButton -> mapOf("page" to event.page.page)
            is RenderInfoPages -> mapOf("type" to event.page.page)
            is ClickReviewsButton -> mapOf("page" to event.page.page)
            is RenderSalePaywall -> mapOf("time" to event.time)
            is ClickGetSalePaywall -> mapOf("time" to event.time)
            is RefuseSalePaywall -> mapOf("time" to event.time)
            else -> emptyMap()
        }
    }

    // Fire-and-forget: each call builds a new IO scope not tied to any lifecycle, so the caller
    // never waits for the write.
    private fun updateData(update: suspend MutablePreferences.() -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            dataStore.edit(update)
            // Runs only after the edit has finished, so the snapshot read inside sendUserProfile
            // already holds the change. The cached fields are passed back unchanged.
            sendUserProfile(
                userId = userId,
                name = name,
                lastName = lastName,
                userClass = userClass,
            )
        }
    }

    // These flows read the same store data that updateData writes, so they see every completed
    // edit.
    override fun isShowTgGroupBanner(): Flow<Boolean> = dataStore.data.showTgGroupBannerFlow()

    override fun isGiftClaimed(): Flow<Boolean> = dataStore.data.giftClaimedFlow()

    override fun isAddedTgFolder(): Flow<Boolean> = dataStore.data.addedTgFolderFlow()

    override fun isEnteredTgChannel(): Flow<Boolean> = dataStore.data.enteredTgChannelFlow()

    override fun getTrainCount() = dataStore.data.trainCountFlow()

    override fun getPhone(): Flow<String?> = dataStore.data.phoneFlow()

    // Emits the remaining sale time every second; emits null and stops once it has run out.
    override fun getEstimatedSaleTime(): Flow<Long?> =
        flow {
            // Each pass reads a fresh snapshot, so a start time written after collection begins is
            // picked up on a later pass.
            while (coroutineContext.isActive) {
                val saleStartTime = dataStore.data.first()[SALE_START_TIME]
                if (saleStartTime != null) {
                    // 30 minutes
                    val remaining = 1800000 - (System.currentTimeMillis() - saleStartTime)
                    if (remaining <= 0L) {
                        emit(null)
                        // cancel acts on the Job in the collecting coroutine's context, so the
                        // collector itself is cancelled, and return@flow ends the builder right
                        // after the null.
                        coroutineContext.cancel()
                        return@flow
                    }
                    emit(remaining)
                    // One emission per second, so the remaining value drops by about 1000 between
                    // emissions.
                    delay(1000L)
                }
            }
        }

    // A single snapshot, not a stream; false until a ChooseAuthWay edit has stored the flag.
    override suspend fun isAuthFromVk(): Boolean {
        return dataStore.data.first()[IS_VK_AUTH] ?: false
    }

    // Null until a SendUserClass edit has completed.
    override suspend fun getUserClass(): Int? {
        return dataStore.data.first()[USER_CLASS]
    }

    // Takes only the first value of the checklist flow, a single read.
    override suspend fun getIsChecklistCompleted(): Boolean {
        return dataStore.data.checklistCompletedFlow().first()
    }

    // False until a RedirectToFreeLesson edit has completed.
    override suspend fun getIsFreeLessonRedirected(): Boolean {
        return dataStore.data.first()[IS_FREE_LESSON_REDIRECTED] ?: false
    }

    // Runs on the caller's thread. AppMetrica always gets the event key and params, even an empty
    // map; Mixpanel gets only mapped events. The store update is then launched and the callback
    // runs last. For mapped events toParams is computed twice.
    override fun onEvent(event: MetricsEvent) {
        AppMetrica.reportEvent(
            event.key,
            toParams(event)
        )
        val mixpanelEvent = toMixpanel(event)
        if (mixpanelEvent != null) {
            val (eventName, json) = mixpanelEvent
            // Checked on every event, so an opt-out applies at once; the log line below is written
            // either way.
            if (!mixpanel.hasOptedOutTracking()) {
                mixpanel.track(eventName, json)
            }
            Log.d("MIXPANEL_METRICS", "event happened = $event, code = $eventName")
        }
        // Returns after launching, so the store may still hold the old values when the callback
        // below runs.
        processExtraFields(event)
        val key = event.key
        Log.d("APP_METRICS", "event happened = $event, code = $key")
        sentCallback?.invoke(event)
    }

    // Unlike updateData, this suspends until the phone is written, and no profile report follows.
    override suspend fun savePhone(phone: String) {
        dataStore.edit(savePhoneUpdate(phone))
    }

    // Non-null arguments replace the cache and null ones keep what was cached. A partial call, for
    // example only userClass = 10, still reports the known name and id. The report then runs on
    // its own IO coroutine.
    override fun sendUserProfile(
        userId: Int?,
        name: String?,
        lastName: String?,
        userClass: Int?,
    ) {
        userId?.let { this.userId = it }
        name?.let { this.name = it }
        lastName?.let { this.lastName = it }
        userClass?.let { this.userClass = it }

        // The cache was set from these arguments just before the launch, so the
        // argument-then-cache fallbacks below only fill in fields passed as null. With no name
        // ever set, a fixed default name is used.
        CoroutineScope(Dispatchers.IO).launch {
            // One snapshot gives every counter delta and the push flag the same view of the store.
            val pre = dataStore.data.first()

            val profile = UserProfile.newBuilder()
                .apply(Attribute.name().withValue(name ?: this@MetricsImpl.name ?: "Ученик"))
                .apply(Attribute.notificationsEnabled().withValue(false))
                .apply(
                    Attribute.customString("last_name")
                        .withValue(lastName ?: this@MetricsImpl.lastName ?: "")
                )
                .apply(
                    Attribute.customBoolean("is_authorized")
                        .withValue(userId != null || this@MetricsImpl.userId != null)
                )
                .apply(
                    Attribute.customCounter("statistics_open").withDelta(
                        counterDelta(pre, STATISTIC_OPEN)
                    )
                )
                .apply(Attribute.customCounter("rating_open").withDelta(counterDelta(pre, RATING_OPEN)))
                .apply(Attribute.customCounter("training_start").withDelta(counterDelta(pre, TRAIN_COUNT)))
                .apply(
                    Attribute.customCounter("count_task_train").withDelta(
                        counterDelta(pre, ANSWERS_COUNT)
                    )
                )
                .apply(Attribute.customCounter("probnik_start").withDelta(counterDelta(pre, PROBNIK_COUNT)))
                .apply(
                    Attribute.customBoolean("allowed_push")
                        .withValue((pre[IS_PUSH_ALLOWED] == true) || (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU))
                )
                .let { builder ->
                    (userClass ?: this@MetricsImpl.userClass)?.let { uc ->
                        builder.apply(Attribute.customString("user_class").withValue(uc.toString()))
                    } ?: builder
                }
                .build()

            (userId ?: this@MetricsImpl.userId)?.let { AppMetrica.setUserProfileID(it.toString()) }
            // The profile ID is set only once some user id is known. notificationsEnabled is
            // always reported false; push permission goes into allowed_push instead.
            AppMetrica.reportUserProfile(profile)

            // Logs the arguments as passed, so fields taken from the cache show as null here.
            Log.d(
                "APP_METRICS",
                "event happened = ReportUser(userId = $userId, name = $name, lastName = $lastName, user_class = $userClass)"
            )
        }
    }

    // The first read in this instance sets the baseline; later reads report only the growth since.
    private fun counterDelta(pre: Preferences, key: Preferences.Key<Int>): Double =
        synchronized(reportedCounters) {
            // Example: a first call with 5 stored sets the baseline to 5 and reports 0; with 7
            // stored on the next call it reports 2 and keeps 7.
            val current = pre[key] ?: 0
            val last = reportedCounters[key] ?: current
            // maxOf never lowers the baseline, so a stale snapshot, or a stored value that drops
            // (say to 0), reports 0 until the store passes the old high again.
            reportedCounters[key] = maxOf(last, current)
            (current - last).coerceAtLeast(0).toDouble()
        }

    // Keeps only the latest callback; setting one replaces the previous.
    override fun setOnSentCallback(callback: (MetricsEvent) -> Unit) {
        sentCallback = callback
    }

}
