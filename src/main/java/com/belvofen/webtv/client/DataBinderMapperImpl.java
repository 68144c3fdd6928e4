/*
 * Maps layout resource ids to the binding classes of this package's data-bound layouts, and maps
 * tag strings and variable ids back to ids and names. A layout id is first turned into a dense
 * internal number from 1 to 169 through a sparse table filled once in a static block.
 * getDataBinder then picks one of four switch methods by (number − 1) / 50, and inside it the root
 * view's tag is checked against one exact "layout/<name>_0" string before the matching binding is
 * constructed. getLayoutId goes from that tag string back to the resource id, convertBrIdToString
 * turns a numeric variable id into its name, and collectDependencies returns one further mapper.
 * All tables are static and filled at class load, so no setup call is needed before any lookup.
 */
package com.belvofen.webtv.client;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.databinding.ActivityAppsListBindingImpl;
import com.belvofen.webtv.client.databinding.ActivitySystemLauncherBindingImpl;
import com.belvofen.webtv.client.databinding.ActivityUiSwitcherBindingImpl;
import com.belvofen.webtv.client.databinding.DialogEllasTrackSelectionBindingImpl;
import com.belvofen.webtv.client.databinding.DialogFutureTrackSelectionBindingImpl;
import com.belvofen.webtv.client.databinding.DialogFutureTrackSelectionItemBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentAuthErrorSimpleBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentEllasAuthBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentEllasAuthPasswordBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentEllasDeviceAuthBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentEllasEmailOtpAuthBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentEllasEpgBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentEllasEpgDialogBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentEllasFavoritesCatalogBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentEllasHomeBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentEllasListBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentEllasMovieDetailsBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentEllasMovieGenresBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentEllasMoviesCatalogBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentEllasMyAccountBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentEllasMyAccountLogInOnOtherDevicesBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentEllasPlaybackCatalogRootBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentEllasRadioCatalogBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentEllasRadioPlaybackBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentEllasRadioPlaybackCatalogBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentEllasRecordingDetailsBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentEllasRecordingPlaybackBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentEllasRecordingsCatalogBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentEllasRegisterEmailBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentEllasScheduledRecordingsDialogBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentEllasSearchBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentEllasSettingsBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentEllasSubscriptionDetailsBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentEllasSupportBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentEllasTutorialsBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentEllasTvCatalogBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentEllasTvProgramPlaybackBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentEllasTvShowCatalogBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentEllasTvShowDetailsBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentEllasTvShowListBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentEllasVoucherAuthBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentEmailAuthorizationBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentEmailCodeAuthorizationBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentFutureAppsCatalogBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentFutureAuthBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentFutureAuthCompletedBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentFutureAuthDeviceBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentFutureAuthEmailBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentFutureAuthErrorBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentFutureAuthOtpBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentFutureAuthPasswordBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentFutureAuthVoucherBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentFutureDetailsBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentFutureFavoritesCatalogBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentFutureHomeBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentFutureMainBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentFutureMainFooterBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentFutureMainHeaderBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentFutureMovieTrailerPalybackBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentFutureMoviesCatalogBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentFutureMyAccountBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentFutureNpvrBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentFuturePlaybackCatalogBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentFuturePlaybackCatalogRootBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentFutureRecordingDetailsBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentFutureRecordingPlaybackBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentFutureRegisterEmailBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentFutureSearchBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentFutureSettingsBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentFutureSettingsOptionBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentFutureSupportHeaderBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentFutureSupportInfoBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentFutureTvCatalogBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentFutureTvProgramPlaybackBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentFutureTvShowTrailerPlaybackBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentFutureTvShowsCatalogBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentFutureVoucherActivationBindingImpl;
import com.belvofen.webtv.client.databinding.FutureRowPresenterBindingImpl;
import com.belvofen.webtv.client.databinding.FutureRowPromosBindingImpl;
import com.belvofen.webtv.client.databinding.ItemEllasMovieBindingImpl;
import com.belvofen.webtv.client.databinding.ItemEllasMovieGenreBindingImpl;
import com.belvofen.webtv.client.databinding.ItemEllasRelatedMovieBindingImpl;
import com.belvofen.webtv.client.databinding.ItemEllasTvShowBindingImpl;
import com.belvofen.webtv.client.databinding.ItemEllasTvShowCatalogBindingImpl;
import com.belvofen.webtv.client.databinding.ItemEllasTvShowDetailsBindingImpl;
import com.belvofen.webtv.client.databinding.ItemEllasTvShowDetailsSectionBindingImpl;
import com.belvofen.webtv.client.databinding.ItemEllasTvShowEpisodeBindingImpl;
import com.belvofen.webtv.client.databinding.ItemUiTypeSelectorBindingImpl;
import com.belvofen.webtv.client.databinding.PresenterFutureAuthMethodBindingImpl;
import com.belvofen.webtv.client.databinding.TutorialPlaybackFooterViewBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasActionBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasAuthMethodBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasClockBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasEpgChannelBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasEpgDateBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasEpgDialogDateBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasEpgDialogProgramBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasEpgProgramBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasEpisodePlaybackFooterBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasHomeFilterRowBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasHomeItemFilterOptionBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasHomeRowBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasHomeTvChannelPlaybackBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasItemRadioChannelBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasItemTvChannelBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasItemTvShowBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasMovieBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasMovieFinishingBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasMoviePlaybackFooterBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasMyAccountCustomerBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasMyAccountSubscriptionBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasMyAccountSubscriptionDetailsHeaderBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasPlaybackCategoryRadioChannelBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasRadioChannelBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasRadioChannelGridBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasRadioPlaybackFooterBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasRecordingItemBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasRecordingsTabBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasRowBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasScheduledBindingBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasSectionBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasSettingsItemBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasSettingsItemSelectorBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasSettingsItemSwitchBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasSettingsSubtitlesItemBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasTutorialBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasTutorialLanguageBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasTvChannelBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasTvChannelGridBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasTvGuideFooterBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasTvPlaybackFooterBindingImpl;
import com.belvofen.webtv.client.databinding.ViewFutureAccountDetailsOptionBindingImpl;
import com.belvofen.webtv.client.databinding.ViewFutureAppItemBindingImpl;
import com.belvofen.webtv.client.databinding.ViewFutureEpgInfoBindingImpl;
import com.belvofen.webtv.client.databinding.ViewFutureEpisodePlaybackFooterBindingImpl;
import com.belvofen.webtv.client.databinding.ViewFutureMainLogoBindingImpl;
import com.belvofen.webtv.client.databinding.ViewFutureMovieBindingImpl;
import com.belvofen.webtv.client.databinding.ViewFutureMovieDetailsBindingImpl;
import com.belvofen.webtv.client.databinding.ViewFutureMoviePlaybackFooterBindingImpl;
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogBackBindingImpl;
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogCatalogCategoryBindingImpl;
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogCategoryBindingImpl;
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogCountryBindingImpl;
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogGenreBindingImpl;
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogLanguageBindingImpl;
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogTvChannelBindingImpl;
import com.belvofen.webtv.client.databinding.ViewFuturePromoBindingImpl;
import com.belvofen.webtv.client.databinding.ViewFutureRecordedTvProgramBindingImpl;
import com.belvofen.webtv.client.databinding.ViewFutureRowSectionsBindingImpl;
import com.belvofen.webtv.client.databinding.ViewFutureScheduledRecordingTvProgramBindingImpl;
import com.belvofen.webtv.client.databinding.ViewFutureSeasonDetailsBindingImpl;
import com.belvofen.webtv.client.databinding.ViewFutureSectionBindingImpl;
import com.belvofen.webtv.client.databinding.ViewFutureSettingsItemBindingImpl;
import com.belvofen.webtv.client.databinding.ViewFutureSettingsItemSelectorBindingImpl;
import com.belvofen.webtv.client.databinding.ViewFutureSettingsItemSwitchBindingImpl;
import com.belvofen.webtv.client.databinding.ViewFutureSettingsSubtitlesItemBindingImpl;
import com.belvofen.webtv.client.databinding.ViewFutureSubscriptionBindingImpl;
import com.belvofen.webtv.client.databinding.ViewFutureTvChannelBindingImpl;
import com.belvofen.webtv.client.databinding.ViewFutureTvPlaybackActionsGuideFooterBindingImpl;
import com.belvofen.webtv.client.databinding.ViewFutureTvPlaybackFooterBindingImpl;
import com.belvofen.webtv.client.databinding.ViewFutureTvShowDetailsBindingImpl;
import com.belvofen.webtv.client.databinding.ViewFutureTvShowEpisodeBindingImpl;
import com.belvofen.webtv.client.databinding.ViewFutureTvShowSeasonBindingImpl;
import com.belvofen.webtv.client.databinding.ViewLauncherAppPresenterBindingImpl;
import com.belvofen.webtv.client.databinding.ViewMoviePlaybackFinishingEllasBindingImpl;
import com.belvofen.webtv.client.databinding.ViewPlaybackFinishingFutureBindingImpl;
import com.belvofen.webtv.client.databinding.ViewSplashScreenFutureBindingImpl;
import com.belvofen.webtv.client.databinding.ViewTvShowPlaybackFinishingEllasBindingImpl;
import com.belvofen.webtv.client.databinding.ViewTvShowPlaybackFinishingFutureBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Answers layout and variable lookups from four tables that must stay in step: the numbered
 * constants below, INTERNAL_LAYOUT_ID_LOOKUP, the case labels spread over the four switch methods,
 * and the tag strings in InnerLayoutIdLookup. Adding a layout needs a new number, a put into the
 * sparse table, a case in the method whose block of 50 covers that number, and a tag entry.
 * Leaving any one out makes getDataBinder return null or getLayoutId return 0 for that layout.
 * InnerBrLookup is separate from all of these and feeds only convertBrIdToString.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal numbers start at 1, not 0, because SparseIntArray.get returns 0 for a resource id it
   * does not hold, and getDataBinder treats only values above 0 as known, so a layout numbered 0
   * could never be bound. The numbers follow the alphabetical order of the layout names. Keeping
   * that order when inserting a layout means renumbering every later constant, and that can push
   * entries across the block boundaries of 50 that getDataBinder relies on.
   */
  private static final int LAYOUT_ACTIVITYAPPSLIST = 1;

  /**
   * Routing example: (2 − 1) / 50 = 0, so this number, like every number from 1 to 50, is served
   * by internalGetViewDataBinding0.
   */
  private static final int LAYOUT_ACTIVITYSYSTEMLAUNCHER = 2;

  private static final int LAYOUT_ACTIVITYUISWITCHER = 3;

  /**
   * Dialog layouts get numbers 4 to 6 only because "dialog" sorts between "activity" and
   * "fragment"; the prefix has no other effect on routing or tag checks.
   */
  private static final int LAYOUT_DIALOGELLASTRACKSELECTION = 4;

  private static final int LAYOUT_DIALOGFUTURETRACKSELECTION = 5;

  private static final int LAYOUT_DIALOGFUTURETRACKSELECTIONITEM = 6;

  /**
   * Sorts before the fragment_ellas_ names because "au" comes before "el", which is why the one
   * auth-error layout without either prefix takes number 7.
   */
  private static final int LAYOUT_FRAGMENTAUTHERRORSIMPLE = 7;

  private static final int LAYOUT_FRAGMENTELLASAUTH = 8;

  private static final int LAYOUT_FRAGMENTELLASAUTHPASSWORD = 9;

  private static final int LAYOUT_FRAGMENTELLASDEVICEAUTH = 10;

  private static final int LAYOUT_FRAGMENTELLASEMAILOTPAUTH = 11;

  private static final int LAYOUT_FRAGMENTELLASEPG = 12;

  private static final int LAYOUT_FRAGMENTELLASEPGDIALOG = 13;

  private static final int LAYOUT_FRAGMENTELLASFAVORITESCATALOG = 14;

  private static final int LAYOUT_FRAGMENTELLASHOME = 15;

  private static final int LAYOUT_FRAGMENTELLASLIST = 16;

  private static final int LAYOUT_FRAGMENTELLASMOVIEDETAILS = 17;

  private static final int LAYOUT_FRAGMENTELLASMOVIEGENRES = 18;

  private static final int LAYOUT_FRAGMENTELLASMOVIESCATALOG = 19;

  private static final int LAYOUT_FRAGMENTELLASMYACCOUNT = 20;

  /**
   * Number 21 belongs to a layout whose tag string,
   * "layout/fragment_ellas_my_account_log_in_on_other_devices_0", must be matched character for
   * character in the case for 21. A shortened name anywhere would break that match.
   */
  private static final int LAYOUT_FRAGMENTELLASMYACCOUNTLOGINONOTHERDEVICES = 21;

  private static final int LAYOUT_FRAGMENTELLASPLAYBACKCATALOGROOT = 22;

  private static final int LAYOUT_FRAGMENTELLASRADIOCATALOG = 23;

  private static final int LAYOUT_FRAGMENTELLASRADIOPLAYBACK = 24;

  private static final int LAYOUT_FRAGMENTELLASRADIOPLAYBACKCATALOG = 25;

  private static final int LAYOUT_FRAGMENTELLASRECORDINGDETAILS = 26;

  private static final int LAYOUT_FRAGMENTELLASRECORDINGPLAYBACK = 27;

  private static final int LAYOUT_FRAGMENTELLASRECORDINGSCATALOG = 28;

  private static final int LAYOUT_FRAGMENTELLASREGISTEREMAIL = 29;

  private static final int LAYOUT_FRAGMENTELLASSCHEDULEDRECORDINGSDIALOG = 30;

  private static final int LAYOUT_FRAGMENTELLASSEARCH = 31;

  private static final int LAYOUT_FRAGMENTELLASSETTINGS = 32;

  private static final int LAYOUT_FRAGMENTELLASSUBSCRIPTIONDETAILS = 33;

  private static final int LAYOUT_FRAGMENTELLASSUPPORT = 34;

  private static final int LAYOUT_FRAGMENTELLASTUTORIALS = 35;

  private static final int LAYOUT_FRAGMENTELLASTVCATALOG = 36;

  private static final int LAYOUT_FRAGMENTELLASTVPROGRAMPLAYBACK = 37;

  private static final int LAYOUT_FRAGMENTELLASTVSHOWCATALOG = 38;

  private static final int LAYOUT_FRAGMENTELLASTVSHOWDETAILS = 39;

  private static final int LAYOUT_FRAGMENTELLASTVSHOWLIST = 40;

  private static final int LAYOUT_FRAGMENTELLASVOUCHERAUTH = 41;

  /**
   * Falls after the fragment_ellas_ names because "em" sorts after "el", so the two email layouts,
   * 42 and 43, sit between the ellas and future groups.
   */
  private static final int LAYOUT_FRAGMENTEMAILAUTHORIZATION = 42;

  private static final int LAYOUT_FRAGMENTEMAILCODEAUTHORIZATION = 43;

  private static final int LAYOUT_FRAGMENTFUTUREAPPSCATALOG = 44;

  private static final int LAYOUT_FRAGMENTFUTUREAUTH = 45;

  private static final int LAYOUT_FRAGMENTFUTUREAUTHCOMPLETED = 46;

  private static final int LAYOUT_FRAGMENTFUTUREAUTHDEVICE = 47;

  private static final int LAYOUT_FRAGMENTFUTUREAUTHEMAIL = 48;

  private static final int LAYOUT_FRAGMENTFUTUREAUTHERROR = 49;

  /**
   * 50 is the last number of the first block. (50 − 1) / 50 = 0, so its case lives in
   * internalGetViewDataBinding0 even though 50 itself divides evenly by 50.
   */
  private static final int LAYOUT_FRAGMENTFUTUREAUTHOTP = 50;

  /**
   * (51 − 1) / 50 = 1, so the second block, served by internalGetViewDataBinding1, starts here and
   * runs through 100.
   */
  private static final int LAYOUT_FRAGMENTFUTUREAUTHPASSWORD = 51;

  private static final int LAYOUT_FRAGMENTFUTUREAUTHVOUCHER = 52;

  private static final int LAYOUT_FRAGMENTFUTUREDETAILS = 53;

  private static final int LAYOUT_FRAGMENTFUTUREFAVORITESCATALOG = 54;

  private static final int LAYOUT_FRAGMENTFUTUREHOME = 55;

  private static final int LAYOUT_FRAGMENTFUTUREMAIN = 56;

  private static final int LAYOUT_FRAGMENTFUTUREMAINFOOTER = 57;

  private static final int LAYOUT_FRAGMENTFUTUREMAINHEADER = 58;

  /**
   * The spelling of this constant matches the layout name fragment_future_movie_trailer_palyback,
   * its tag string and its binding class. The tag comparison is exact, so any respelling has to be
   * made in all of them together.
   */
  private static final int LAYOUT_FRAGMENTFUTUREMOVIETRAILERPALYBACK = 59;

  private static final int LAYOUT_FRAGMENTFUTUREMOVIESCATALOG = 60;

  private static final int LAYOUT_FRAGMENTFUTUREMYACCOUNT = 61;

  private static final int LAYOUT_FRAGMENTFUTURENPVR = 62;

  private static final int LAYOUT_FRAGMENTFUTUREPLAYBACKCATALOG = 63;

  private static final int LAYOUT_FRAGMENTFUTUREPLAYBACKCATALOGROOT = 64;

  private static final int LAYOUT_FRAGMENTFUTURERECORDINGDETAILS = 65;

  private static final int LAYOUT_FRAGMENTFUTURERECORDINGPLAYBACK = 66;

  private static final int LAYOUT_FRAGMENTFUTUREREGISTEREMAIL = 67;

  private static final int LAYOUT_FRAGMENTFUTURESEARCH = 68;

  private static final int LAYOUT_FRAGMENTFUTURESETTINGS = 69;

  private static final int LAYOUT_FRAGMENTFUTURESETTINGSOPTION = 70;

  private static final int LAYOUT_FRAGMENTFUTURESUPPORTHEADER = 71;

  private static final int LAYOUT_FRAGMENTFUTURESUPPORTINFO = 72;

  private static final int LAYOUT_FRAGMENTFUTURETVCATALOG = 73;

  private static final int LAYOUT_FRAGMENTFUTURETVPROGRAMPLAYBACK = 74;

  private static final int LAYOUT_FRAGMENTFUTURETVSHOWTRAILERPLAYBACK = 75;

  private static final int LAYOUT_FRAGMENTFUTURETVSHOWSCATALOG = 76;

  private static final int LAYOUT_FRAGMENTFUTUREVOUCHERACTIVATION = 77;

  /**
   * Layout names without a fragment_, view_ or item_ prefix still follow the overall alphabetical
   * order. "future_row_presenter" sorts after every "fragment_" name, giving it 78.
   */
  private static final int LAYOUT_FUTUREROWPRESENTER = 78;

  private static final int LAYOUT_FUTUREROWPROMOS = 79;

  private static final int LAYOUT_ITEMELLASMOVIE = 80;

  private static final int LAYOUT_ITEMELLASMOVIEGENRE = 81;

  private static final int LAYOUT_ITEMELLASRELATEDMOVIE = 82;

  private static final int LAYOUT_ITEMELLASTVSHOW = 83;

  private static final int LAYOUT_ITEMELLASTVSHOWCATALOG = 84;

  private static final int LAYOUT_ITEMELLASTVSHOWDETAILS = 85;

  private static final int LAYOUT_ITEMELLASTVSHOWDETAILSSECTION = 86;

  private static final int LAYOUT_ITEMELLASTVSHOWEPISODE = 87;

  private static final int LAYOUT_ITEMUITYPESELECTOR = 88;

  private static final int LAYOUT_PRESENTERFUTUREAUTHMETHOD = 89;

  private static final int LAYOUT_TUTORIALPLAYBACKFOOTERVIEW = 90;

  private static final int LAYOUT_VIEWELLASACTION = 91;

  private static final int LAYOUT_VIEWELLASAUTHMETHOD = 92;

  private static final int LAYOUT_VIEWELLASCLOCK = 93;

  private static final int LAYOUT_VIEWELLASEPGCHANNEL = 94;

  private static final int LAYOUT_VIEWELLASEPGDATE = 95;

  private static final int LAYOUT_VIEWELLASEPGDIALOGDATE = 96;

  private static final int LAYOUT_VIEWELLASEPGDIALOGPROGRAM = 97;

  private static final int LAYOUT_VIEWELLASEPGPROGRAM = 98;

  private static final int LAYOUT_VIEWELLASEPISODEPLAYBACKFOOTER = 99;

  /**
   * (100 − 1) / 50 = 1, so this is the last case handled by internalGetViewDataBinding1.
   */
  private static final int LAYOUT_VIEWELLASHOMEFILTERROW = 100;

  /**
   * (101 − 1) / 50 = 2 opens the third block, handled by internalGetViewDataBinding2 up to 150.
   */
  private static final int LAYOUT_VIEWELLASHOMEITEMFILTEROPTION = 101;

  private static final int LAYOUT_VIEWELLASHOMEROW = 102;

  private static final int LAYOUT_VIEWELLASHOMETVCHANNELPLAYBACK = 103;

  private static final int LAYOUT_VIEWELLASITEMRADIOCHANNEL = 104;

  private static final int LAYOUT_VIEWELLASITEMTVCHANNEL = 105;

  private static final int LAYOUT_VIEWELLASITEMTVSHOW = 106;

  private static final int LAYOUT_VIEWELLASMOVIE = 107;

  private static final int LAYOUT_VIEWELLASMOVIEFINISHING = 108;

  private static final int LAYOUT_VIEWELLASMOVIEPLAYBACKFOOTER = 109;

  private static final int LAYOUT_VIEWELLASMYACCOUNTCUSTOMER = 110;

  private static final int LAYOUT_VIEWELLASMYACCOUNTSUBSCRIPTION = 111;

  private static final int LAYOUT_VIEWELLASMYACCOUNTSUBSCRIPTIONDETAILSHEADER = 112;

  private static final int LAYOUT_VIEWELLASPLAYBACKCATEGORYRADIOCHANNEL = 113;

  private static final int LAYOUT_VIEWELLASRADIOCHANNEL = 114;

  private static final int LAYOUT_VIEWELLASRADIOCHANNELGRID = 115;

  private static final int LAYOUT_VIEWELLASRADIOPLAYBACKFOOTER = 116;

  private static final int LAYOUT_VIEWELLASRECORDINGITEM = 117;

  private static final int LAYOUT_VIEWELLASRECORDINGSTAB = 118;

  private static final int LAYOUT_VIEWELLASROW = 119;

  /**
   * The layout name ends in "binding", so the binding class carries the word twice, as
   * ViewEllasScheduledBindingBindingImpl. The constant keeps the layout name as it is.
   */
  private static final int LAYOUT_VIEWELLASSCHEDULEDBINDING = 120;

  private static final int LAYOUT_VIEWELLASSECTION = 121;

  private static final int LAYOUT_VIEWELLASSETTINGSITEM = 122;

  private static final int LAYOUT_VIEWELLASSETTINGSITEMSELECTOR = 123;

  private static final int LAYOUT_VIEWELLASSETTINGSITEMSWITCH = 124;

  private static final int LAYOUT_VIEWELLASSETTINGSSUBTITLESITEM = 125;

  private static final int LAYOUT_VIEWELLASTUTORIAL = 126;

  private static final int LAYOUT_VIEWELLASTUTORIALLANGUAGE = 127;

  private static final int LAYOUT_VIEWELLASTVCHANNEL = 128;

  private static final int LAYOUT_VIEWELLASTVCHANNELGRID = 129;

  private static final int LAYOUT_VIEWELLASTVGUIDEFOOTER = 130;

  private static final int LAYOUT_VIEWELLASTVPLAYBACKFOOTER = 131;

  private static final int LAYOUT_VIEWFUTUREACCOUNTDETAILSOPTION = 132;

  private static final int LAYOUT_VIEWFUTUREAPPITEM = 133;

  private static final int LAYOUT_VIEWFUTUREEPGINFO = 134;

  private static final int LAYOUT_VIEWFUTUREEPISODEPLAYBACKFOOTER = 135;

  private static final int LAYOUT_VIEWFUTUREMAINLOGO = 136;

  private static final int LAYOUT_VIEWFUTUREMOVIE = 137;

  private static final int LAYOUT_VIEWFUTUREMOVIEDETAILS = 138;

  private static final int LAYOUT_VIEWFUTUREMOVIEPLAYBACKFOOTER = 139;

  private static final int LAYOUT_VIEWFUTUREPLAYBACKCATALOGBACK = 140;

  /**
   * Kept apart from LAYOUT_VIEWFUTUREPLAYBACKCATALOGCATEGORY (142) despite the near-identical
   * name. Each has its own layout, tag string and binding class, and "catalog_catalog" sorts
   * before "catalog_category", which fixes 141 before 142.
   */
  private static final int LAYOUT_VIEWFUTUREPLAYBACKCATALOGCATALOGCATEGORY = 141;

  private static final int LAYOUT_VIEWFUTUREPLAYBACKCATALOGCATEGORY = 142;

  private static final int LAYOUT_VIEWFUTUREPLAYBACKCATALOGCOUNTRY = 143;

  private static final int LAYOUT_VIEWFUTUREPLAYBACKCATALOGGENRE = 144;

  private static final int LAYOUT_VIEWFUTUREPLAYBACKCATALOGLANGUAGE = 145;

  private static final int LAYOUT_VIEWFUTUREPLAYBACKCATALOGTVCHANNEL = 146;

  private static final int LAYOUT_VIEWFUTUREPROMO = 147;

  private static final int LAYOUT_VIEWFUTURERECORDEDTVPROGRAM = 148;

  private static final int LAYOUT_VIEWFUTUREROWSECTIONS = 149;

  /**
   * (150 − 1) / 50 = 2 makes this the last case of internalGetViewDataBinding2.
   */
  private static final int LAYOUT_VIEWFUTURESCHEDULEDRECORDINGTVPROGRAM = 150;

  /**
   * (151 − 1) / 50 = 3 opens the fourth and final block, served by internalGetViewDataBinding3.
   */
  private static final int LAYOUT_VIEWFUTURESEASONDETAILS = 151;

  private static final int LAYOUT_VIEWFUTURESECTION = 152;

  private static final int LAYOUT_VIEWFUTURESETTINGSITEM = 153;

  private static final int LAYOUT_VIEWFUTURESETTINGSITEMSELECTOR = 154;

  private static final int LAYOUT_VIEWFUTURESETTINGSITEMSWITCH = 155;

  private static final int LAYOUT_VIEWFUTURESETTINGSSUBTITLESITEM = 156;

  private static final int LAYOUT_VIEWFUTURESUBSCRIPTION = 157;

  private static final int LAYOUT_VIEWFUTURETVCHANNEL = 158;

  private static final int LAYOUT_VIEWFUTURETVPLAYBACKACTIONSGUIDEFOOTER = 159;

  private static final int LAYOUT_VIEWFUTURETVPLAYBACKFOOTER = 160;

  private static final int LAYOUT_VIEWFUTURETVSHOWDETAILS = 161;

  private static final int LAYOUT_VIEWFUTURETVSHOWEPISODE = 162;

  private static final int LAYOUT_VIEWFUTURETVSHOWSEASON = 163;

  private static final int LAYOUT_VIEWLAUNCHERAPPPRESENTER = 164;

  private static final int LAYOUT_VIEWMOVIEPLAYBACKFINISHINGELLAS = 165;

  private static final int LAYOUT_VIEWPLAYBACKFINISHINGFUTURE = 166;

  private static final int LAYOUT_VIEWSPLASHSCREENFUTURE = 167;

  private static final int LAYOUT_VIEWTVSHOWPLAYBACKFINISHINGELLAS = 168;

  /**
   * The highest number. (169 − 1) / 50 = 3 is the largest block index getDataBinder handles, so
   * the last block has room up to 200. A number above 200 would need a fifth switch method and a
   * case 4 in getDataBinder.
   */
  private static final int LAYOUT_VIEWTVSHOWPLAYBACKFINISHINGFUTURE = 169;

  /**
   * Maps an Android layout resource id to its internal number. SparseIntArray keeps its keys
   * sorted and finds them by binary search, which suits large, scattered resource ids. The initial
   * capacity of 169 equals the number of puts below, so filling it needs no growth. A missing key
   * reads as 0, which the callers treat as unknown.
   */
  private static final android.util.SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new android.util.SparseIntArray(169);

  static {
    // Filled once when the class loads, before any lookup can run. Each put pairs a resource id
    // with the constant of the same name. SparseIntArray keeps one value per key, so if two
    // layouts ever shared a resource id, the later put would replace the earlier one.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.activity_apps_list, LAYOUT_ACTIVITYAPPSLIST);
    // The puts are in the same order as the constants, so the n-th put stores number n; this is
    // the second put and stores 2.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.activity_system_launcher, LAYOUT_ACTIVITYSYSTEMLAUNCHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.activity_ui_switcher, LAYOUT_ACTIVITYUISWITCHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.dialog_ellas_track_selection, LAYOUT_DIALOGELLASTRACKSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.dialog_future_track_selection, LAYOUT_DIALOGFUTURETRACKSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.dialog_future_track_selection_item, LAYOUT_DIALOGFUTURETRACKSELECTIONITEM);
    // Stores 7; getDataBinder later sends it to block 0 because (7 − 1) / 50 = 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.fragment_auth_error_simple, LAYOUT_FRAGMENTAUTHERRORSIMPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.fragment_ellas_auth, LAYOUT_FRAGMENTELLASAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.fragment_ellas_auth_password, LAYOUT_FRAGMENTELLASAUTHPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.fragment_ellas_device_auth, LAYOUT_FRAGMENTELLASDEVICEAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.fragment_ellas_email_otp_auth, LAYOUT_FRAGMENTELLASEMAILOTPAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.fragment_ellas_epg, LAYOUT_FRAGMENTELLASEPG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.fragment_ellas_epg_dialog, LAYOUT_FRAGMENTELLASEPGDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.fragment_ellas_favorites_catalog, LAYOUT_FRAGMENTELLASFAVORITESCATALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.fragment_ellas_home, LAYOUT_FRAGMENTELLASHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.fragment_ellas_list, LAYOUT_FRAGMENTELLASLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.fragment_ellas_movie_details, LAYOUT_FRAGMENTELLASMOVIEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.fragment_ellas_movie_genres, LAYOUT_FRAGMENTELLASMOVIEGENRES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.fragment_ellas_movies_catalog, LAYOUT_FRAGMENTELLASMOVIESCATALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.fragment_ellas_my_account, LAYOUT_FRAGMENTELLASMYACCOUNT);
    // Stores 21; the matching case in internalGetViewDataBinding0 expects the full tag
    // "layout/fragment_ellas_my_account_log_in_on_other_devices_0".
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.fragment_ellas_my_account_log_in_on_other_devices, LAYOUT_FRAGMENTELLASMYACCOUNTLOGINONOTHERDEVICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.fragment_ellas_playback_catalog_root, LAYOUT_FRAGMENTELLASPLAYBACKCATALOGROOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.fragment_ellas_radio_catalog, LAYOUT_FRAGMENTELLASRADIOCATALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.fragment_ellas_radio_playback, LAYOUT_FRAGMENTELLASRADIOPLAYBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.fragment_ellas_radio_playback_catalog, LAYOUT_FRAGMENTELLASRADIOPLAYBACKCATALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.fragment_ellas_recording_details, LAYOUT_FRAGMENTELLASRECORDINGDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.fragment_ellas_recording_playback, LAYOUT_FRAGMENTELLASRECORDINGPLAYBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.fragment_ellas_recordings_catalog, LAYOUT_FRAGMENTELLASRECORDINGSCATALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.fragment_ellas_register_email, LAYOUT_FRAGMENTELLASREGISTEREMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.fragment_ellas_scheduled_recordings_dialog, LAYOUT_FRAGMENTELLASSCHEDULEDRECORDINGSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.fragment_ellas_search, LAYOUT_FRAGMENTELLASSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.fragment_ellas_settings, LAYOUT_FRAGMENTELLASSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.fragment_ellas_subscription_details, LAYOUT_FRAGMENTELLASSUBSCRIPTIONDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.fragment_ellas_support, LAYOUT_FRAGMENTELLASSUPPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.fragment_ellas_tutorials, LAYOUT_FRAGMENTELLASTUTORIALS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.fragment_ellas_tv_catalog, LAYOUT_FRAGMENTELLASTVCATALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.fragment_ellas_tv_program_playback, LAYOUT_FRAGMENTELLASTVPROGRAMPLAYBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.fragment_ellas_tv_show_catalog, LAYOUT_FRAGMENTELLASTVSHOWCATALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.fragment_ellas_tv_show_details, LAYOUT_FRAGMENTELLASTVSHOWDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.fragment_ellas_tv_show_list, LAYOUT_FRAGMENTELLASTVSHOWLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.fragment_ellas_voucher_auth, LAYOUT_FRAGMENTELLASVOUCHERAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.fragment_email_authorization, LAYOUT_FRAGMENTEMAILAUTHORIZATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.fragment_email_code_authorization, LAYOUT_FRAGMENTEMAILCODEAUTHORIZATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.fragment_future_apps_catalog, LAYOUT_FRAGMENTFUTUREAPPSCATALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.fragment_future_auth, LAYOUT_FRAGMENTFUTUREAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.fragment_future_auth_completed, LAYOUT_FRAGMENTFUTUREAUTHCOMPLETED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.fragment_future_auth_device, LAYOUT_FRAGMENTFUTUREAUTHDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.fragment_future_auth_email, LAYOUT_FRAGMENTFUTUREAUTHEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.fragment_future_auth_error, LAYOUT_FRAGMENTFUTUREAUTHERROR);
    // Stores 50, the last number that reaches internalGetViewDataBinding0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.fragment_future_auth_otp, LAYOUT_FRAGMENTFUTUREAUTHOTP);
    // Stores 51, the first number routed to internalGetViewDataBinding1, since (51 − 1) / 50 = 1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.fragment_future_auth_password, LAYOUT_FRAGMENTFUTUREAUTHPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.fragment_future_auth_voucher, LAYOUT_FRAGMENTFUTUREAUTHVOUCHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.fragment_future_details, LAYOUT_FRAGMENTFUTUREDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.fragment_future_favorites_catalog, LAYOUT_FRAGMENTFUTUREFAVORITESCATALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.fragment_future_home, LAYOUT_FRAGMENTFUTUREHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.fragment_future_main, LAYOUT_FRAGMENTFUTUREMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.fragment_future_main_footer, LAYOUT_FRAGMENTFUTUREMAINFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.fragment_future_main_header, LAYOUT_FRAGMENTFUTUREMAINHEADER);
    // The resource name here must match the one in the tag string
    // "layout/fragment_future_movie_trailer_palyback_0" exactly for the binding to be found.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.fragment_future_movie_trailer_palyback, LAYOUT_FRAGMENTFUTUREMOVIETRAILERPALYBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.fragment_future_movies_catalog, LAYOUT_FRAGMENTFUTUREMOVIESCATALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.fragment_future_my_account, LAYOUT_FRAGMENTFUTUREMYACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.fragment_future_npvr, LAYOUT_FRAGMENTFUTURENPVR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.fragment_future_playback_catalog, LAYOUT_FRAGMENTFUTUREPLAYBACKCATALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.fragment_future_playback_catalog_root, LAYOUT_FRAGMENTFUTUREPLAYBACKCATALOGROOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.fragment_future_recording_details, LAYOUT_FRAGMENTFUTURERECORDINGDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.fragment_future_recording_playback, LAYOUT_FRAGMENTFUTURERECORDINGPLAYBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.fragment_future_register_email, LAYOUT_FRAGMENTFUTUREREGISTEREMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.fragment_future_search, LAYOUT_FRAGMENTFUTURESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.fragment_future_settings, LAYOUT_FRAGMENTFUTURESETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.fragment_future_settings_option, LAYOUT_FRAGMENTFUTURESETTINGSOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.fragment_future_support_header, LAYOUT_FRAGMENTFUTURESUPPORTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.fragment_future_support_info, LAYOUT_FRAGMENTFUTURESUPPORTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.fragment_future_tv_catalog, LAYOUT_FRAGMENTFUTURETVCATALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.fragment_future_tv_program_playback, LAYOUT_FRAGMENTFUTURETVPROGRAMPLAYBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.fragment_future_tv_show_trailer_playback, LAYOUT_FRAGMENTFUTURETVSHOWTRAILERPLAYBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.fragment_future_tv_shows_catalog, LAYOUT_FRAGMENTFUTURETVSHOWSCATALOG);
    // Stores 77. The voucher activation layout shares block 1 with the other future fragments from
    // 51 onward.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.fragment_future_voucher_activation, LAYOUT_FRAGMENTFUTUREVOUCHERACTIVATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.future_row_presenter, LAYOUT_FUTUREROWPRESENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.future_row_promos, LAYOUT_FUTUREROWPROMOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.item_ellas_movie, LAYOUT_ITEMELLASMOVIE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.item_ellas_movie_genre, LAYOUT_ITEMELLASMOVIEGENRE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.item_ellas_related_movie, LAYOUT_ITEMELLASRELATEDMOVIE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.item_ellas_tv_show, LAYOUT_ITEMELLASTVSHOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.item_ellas_tv_show_catalog, LAYOUT_ITEMELLASTVSHOWCATALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.item_ellas_tv_show_details, LAYOUT_ITEMELLASTVSHOWDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.item_ellas_tv_show_details_section, LAYOUT_ITEMELLASTVSHOWDETAILSSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.item_ellas_tv_show_episode, LAYOUT_ITEMELLASTVSHOWEPISODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.item_ui_type_selector, LAYOUT_ITEMUITYPESELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.presenter_future_auth_method, LAYOUT_PRESENTERFUTUREAUTHMETHOD);
    // The name ends in "_view", and its tag "layout/tutorial_playback_footer_view_0" simply
    // appends "_0" after that suffix, like every other tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.tutorial_playback_footer_view, LAYOUT_TUTORIALPLAYBACKFOOTERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.view_ellas_action, LAYOUT_VIEWELLASACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.view_ellas_auth_method, LAYOUT_VIEWELLASAUTHMETHOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.view_ellas_clock, LAYOUT_VIEWELLASCLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.view_ellas_epg_channel, LAYOUT_VIEWELLASEPGCHANNEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.view_ellas_epg_date, LAYOUT_VIEWELLASEPGDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.view_ellas_epg_dialog_date, LAYOUT_VIEWELLASEPGDIALOGDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.view_ellas_epg_dialog_program, LAYOUT_VIEWELLASEPGDIALOGPROGRAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.view_ellas_epg_program, LAYOUT_VIEWELLASEPGPROGRAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.view_ellas_episode_playback_footer, LAYOUT_VIEWELLASEPISODEPLAYBACKFOOTER);
    // Stores 100, the last entry of block 1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.view_ellas_home_filter_row, LAYOUT_VIEWELLASHOMEFILTERROW);
    // Stores 101. The home item filter option layout is handled in internalGetViewDataBinding2,
    // apart from the home filter row at 100.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.view_ellas_home_item_filter_option, LAYOUT_VIEWELLASHOMEITEMFILTEROPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.view_ellas_home_row, LAYOUT_VIEWELLASHOMEROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.view_ellas_home_tv_channel_playback, LAYOUT_VIEWELLASHOMETVCHANNELPLAYBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.view_ellas_item_radio_channel, LAYOUT_VIEWELLASITEMRADIOCHANNEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.view_ellas_item_tv_channel, LAYOUT_VIEWELLASITEMTVCHANNEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.view_ellas_item_tv_show, LAYOUT_VIEWELLASITEMTVSHOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.view_ellas_movie, LAYOUT_VIEWELLASMOVIE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.view_ellas_movie_finishing, LAYOUT_VIEWELLASMOVIEFINISHING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.view_ellas_movie_playback_footer, LAYOUT_VIEWELLASMOVIEPLAYBACKFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.view_ellas_my_account_customer, LAYOUT_VIEWELLASMYACCOUNTCUSTOMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.view_ellas_my_account_subscription, LAYOUT_VIEWELLASMYACCOUNTSUBSCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.view_ellas_my_account_subscription_details_header, LAYOUT_VIEWELLASMYACCOUNTSUBSCRIPTIONDETAILSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.view_ellas_playback_category_radio_channel, LAYOUT_VIEWELLASPLAYBACKCATEGORYRADIOCHANNEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.view_ellas_radio_channel, LAYOUT_VIEWELLASRADIOCHANNEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.view_ellas_radio_channel_grid, LAYOUT_VIEWELLASRADIOCHANNELGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.view_ellas_radio_playback_footer, LAYOUT_VIEWELLASRADIOPLAYBACKFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.view_ellas_recording_item, LAYOUT_VIEWELLASRECORDINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.view_ellas_recordings_tab, LAYOUT_VIEWELLASRECORDINGSTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.view_ellas_row, LAYOUT_VIEWELLASROW);
    // Stores 120, keyed by the resource whose binding class is
    // ViewEllasScheduledBindingBindingImpl.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.view_ellas_scheduled_binding, LAYOUT_VIEWELLASSCHEDULEDBINDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.view_ellas_section, LAYOUT_VIEWELLASSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.view_ellas_settings_item, LAYOUT_VIEWELLASSETTINGSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.view_ellas_settings_item_selector, LAYOUT_VIEWELLASSETTINGSITEMSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.view_ellas_settings_item_switch, LAYOUT_VIEWELLASSETTINGSITEMSWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.view_ellas_settings_subtitles_item, LAYOUT_VIEWELLASSETTINGSSUBTITLESITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.view_ellas_tutorial, LAYOUT_VIEWELLASTUTORIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.view_ellas_tutorial_language, LAYOUT_VIEWELLASTUTORIALLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.view_ellas_tv_channel, LAYOUT_VIEWELLASTVCHANNEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.view_ellas_tv_channel_grid, LAYOUT_VIEWELLASTVCHANNELGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.view_ellas_tv_guide_footer, LAYOUT_VIEWELLASTVGUIDEFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.view_ellas_tv_playback_footer, LAYOUT_VIEWELLASTVPLAYBACKFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.view_future_account_details_option, LAYOUT_VIEWFUTUREACCOUNTDETAILSOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.view_future_app_item, LAYOUT_VIEWFUTUREAPPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.view_future_epg_info, LAYOUT_VIEWFUTUREEPGINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.view_future_episode_playback_footer, LAYOUT_VIEWFUTUREEPISODEPLAYBACKFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.view_future_main_logo, LAYOUT_VIEWFUTUREMAINLOGO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.view_future_movie, LAYOUT_VIEWFUTUREMOVIE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.view_future_movie_details, LAYOUT_VIEWFUTUREMOVIEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.view_future_movie_playback_footer, LAYOUT_VIEWFUTUREMOVIEPLAYBACKFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.view_future_playback_catalog_back, LAYOUT_VIEWFUTUREPLAYBACKCATALOGBACK);
    // Stores 141, next to 142 for view_future_playback_catalog_category; swapping the two values
    // would bind each layout with the other's class, and the tag check would then throw.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.view_future_playback_catalog_catalog_category, LAYOUT_VIEWFUTUREPLAYBACKCATALOGCATALOGCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.view_future_playback_catalog_category, LAYOUT_VIEWFUTUREPLAYBACKCATALOGCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.view_future_playback_catalog_country, LAYOUT_VIEWFUTUREPLAYBACKCATALOGCOUNTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.view_future_playback_catalog_genre, LAYOUT_VIEWFUTUREPLAYBACKCATALOGGENRE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.view_future_playback_catalog_language, LAYOUT_VIEWFUTUREPLAYBACKCATALOGLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.view_future_playback_catalog_tv_channel, LAYOUT_VIEWFUTUREPLAYBACKCATALOGTVCHANNEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.view_future_promo, LAYOUT_VIEWFUTUREPROMO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.view_future_recorded_tv_program, LAYOUT_VIEWFUTURERECORDEDTVPROGRAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.view_future_row_sections, LAYOUT_VIEWFUTUREROWSECTIONS);
    // Stores 150, the last entry routed to block 2.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.view_future_scheduled_recording_tv_program, LAYOUT_VIEWFUTURESCHEDULEDRECORDINGTVPROGRAM);
    // Stores 151, the first entry routed to block 3.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.view_future_season_details, LAYOUT_VIEWFUTURESEASONDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.view_future_section, LAYOUT_VIEWFUTURESECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.view_future_settings_item, LAYOUT_VIEWFUTURESETTINGSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.view_future_settings_item_selector, LAYOUT_VIEWFUTURESETTINGSITEMSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.view_future_settings_item_switch, LAYOUT_VIEWFUTURESETTINGSITEMSWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.view_future_settings_subtitles_item, LAYOUT_VIEWFUTURESETTINGSSUBTITLESITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.view_future_subscription, LAYOUT_VIEWFUTURESUBSCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.view_future_tv_channel, LAYOUT_VIEWFUTURETVCHANNEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.view_future_tv_playback_actions_guide_footer, LAYOUT_VIEWFUTURETVPLAYBACKACTIONSGUIDEFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.view_future_tv_playback_footer, LAYOUT_VIEWFUTURETVPLAYBACKFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.view_future_tv_show_details, LAYOUT_VIEWFUTURETVSHOWDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.view_future_tv_show_episode, LAYOUT_VIEWFUTURETVSHOWEPISODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.view_future_tv_show_season, LAYOUT_VIEWFUTURETVSHOWSEASON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.view_launcher_app_presenter, LAYOUT_VIEWLAUNCHERAPPPRESENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.view_movie_playback_finishing_ellas, LAYOUT_VIEWMOVIEPLAYBACKFINISHINGELLAS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.view_playback_finishing_future, LAYOUT_VIEWPLAYBACKFINISHINGFUTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.view_splash_screen_future, LAYOUT_VIEWSPLASHSCREENFUTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.view_tv_show_playback_finishing_ellas, LAYOUT_VIEWTVSHOWPLAYBACKFINISHINGELLAS);
    // Last of the 169 puts. The count matches the highest constant, so every number from 1 to 169
    // has a resource id that leads to it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvofen.webtv.client.R.layout.view_tv_show_playback_finishing_future, LAYOUT_VIEWTVSHOWPLAYBACKFINISHINGFUTURE);
  }

  /**
   * Serves internal numbers 1 to 50, the first block chosen by getDataBinder. Every case follows
   * one pattern: if the root view's tag equals that layout's exact string, a new binding for
   * component and view is returned. Any other tag, including an object that is not a String, makes
   * equals return false, and the case throws IllegalArgumentException naming the layout and the
   * tag received. getDataBinder sends only numbers 1 to 50 here, and each has a case, so the final
   * return null is reached only if a case in that range is missing.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Number 1; reached because (1 − 1) / 50 = 0.
      case  LAYOUT_ACTIVITYAPPSLIST: {
        // Calling equals on the literal rather than on tag keeps the comparison from throwing even
        // for a null tag, though getDataBinder has already rejected a null tag before this point.
        if ("layout/activity_apps_list_0".equals(tag)) {
          // A new binding object is built on every call; nothing in this class caches it, so two
          // calls for the same view yield two distinct instances.
          return new ActivityAppsListBindingImpl(component, view);
        }
        // Any tag other than the expected string ends here. The message embeds the tag's string
        // form, so a view tagged "layout/other_0" produces "The tag for activity_apps_list is
        // invalid. Received: layout/other_0".
        throw new IllegalArgumentException("The tag for activity_apps_list is invalid. Received: " + tag);
      }
      // Number 2. Its tag "layout/activity_system_launcher_0" is unrelated to number 1's, so a
      // view inflated from one layout cannot satisfy the other's case.
      case  LAYOUT_ACTIVITYSYSTEMLAUNCHER: {
        if ("layout/activity_system_launcher_0".equals(tag)) {
          return new ActivitySystemLauncherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_system_launcher is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUISWITCHER: {
        if ("layout/activity_ui_switcher_0".equals(tag)) {
          return new ActivityUiSwitcherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ui_switcher is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGELLASTRACKSELECTION: {
        if ("layout/dialog_ellas_track_selection_0".equals(tag)) {
          return new DialogEllasTrackSelectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_ellas_track_selection is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGFUTURETRACKSELECTION: {
        if ("layout/dialog_future_track_selection_0".equals(tag)) {
          return new DialogFutureTrackSelectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_future_track_selection is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGFUTURETRACKSELECTIONITEM: {
        if ("layout/dialog_future_track_selection_item_0".equals(tag)) {
          return new DialogFutureTrackSelectionItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_future_track_selection_item is invalid. Received: " + tag);
      }
      // Number 7. The tag string and the error text both use the resource name
      // fragment_auth_error_simple, so a mismatch report points straight at the layout file
      // concerned.
      case  LAYOUT_FRAGMENTAUTHERRORSIMPLE: {
        if ("layout/fragment_auth_error_simple_0".equals(tag)) {
          return new FragmentAuthErrorSimpleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_auth_error_simple is invalid. Received: " + tag);
      }
      // Number 8; the first of the fragment_ellas_ cases, which run consecutively to 41.
      case  LAYOUT_FRAGMENTELLASAUTH: {
        if ("layout/fragment_ellas_auth_0".equals(tag)) {
          return new FragmentEllasAuthBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ellas_auth is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTELLASAUTHPASSWORD: {
        if ("layout/fragment_ellas_auth_password_0".equals(tag)) {
          return new FragmentEllasAuthPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ellas_auth_password is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTELLASDEVICEAUTH: {
        if ("layout/fragment_ellas_device_auth_0".equals(tag)) {
          return new FragmentEllasDeviceAuthBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ellas_device_auth is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTELLASEMAILOTPAUTH: {
        if ("layout/fragment_ellas_email_otp_auth_0".equals(tag)) {
          return new FragmentEllasEmailOtpAuthBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ellas_email_otp_auth is invalid. Received: " + tag);
      }
      // Number 12. Its tag differs from number 13's only by the "_dialog" part, so an epg dialog
      // view passed with number 12 throws here instead of being bound with the wrong class.
      case  LAYOUT_FRAGMENTELLASEPG: {
        if ("layout/fragment_ellas_epg_0".equals(tag)) {
          return new FragmentEllasEpgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ellas_epg is invalid. Received: " + tag);
      }
      // Number 13. An exact match is required, so the shorter tag of number 12 is rejected here as
      // well.
      case  LAYOUT_FRAGMENTELLASEPGDIALOG: {
        if ("layout/fragment_ellas_epg_dialog_0".equals(tag)) {
          return new FragmentEllasEpgDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ellas_epg_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTELLASFAVORITESCATALOG: {
        if ("layout/fragment_ellas_favorites_catalog_0".equals(tag)) {
          return new FragmentEllasFavoritesCatalogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ellas_favorites_catalog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTELLASHOME: {
        if ("layout/fragment_ellas_home_0".equals(tag)) {
          return new FragmentEllasHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ellas_home is invalid. Received: " + tag);
      }
      // Number 16. The check is pure string equality with no prefix matching, so a tag such as
      // "layout/fragment_ellas_list_1" fails and throws.
      case  LAYOUT_FRAGMENTELLASLIST: {
        if ("layout/fragment_ellas_list_0".equals(tag)) {
          return new FragmentEllasListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ellas_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTELLASMOVIEDETAILS: {
        if ("layout/fragment_ellas_movie_details_0".equals(tag)) {
          return new FragmentEllasMovieDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ellas_movie_details is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTELLASMOVIEGENRES: {
        if ("layout/fragment_ellas_movie_genres_0".equals(tag)) {
          return new FragmentEllasMovieGenresBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ellas_movie_genres is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTELLASMOVIESCATALOG: {
        if ("layout/fragment_ellas_movies_catalog_0".equals(tag)) {
          return new FragmentEllasMoviesCatalogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ellas_movies_catalog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTELLASMYACCOUNT: {
        if ("layout/fragment_ellas_my_account_0".equals(tag)) {
          return new FragmentEllasMyAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ellas_my_account is invalid. Received: " + tag);
      }
      // Number 21; the only way to reach this return is a tag that matches the long string below
      // exactly.
      case  LAYOUT_FRAGMENTELLASMYACCOUNTLOGINONOTHERDEVICES: {
        if ("layout/fragment_ellas_my_account_log_in_on_other_devices_0".equals(tag)) {
          return new FragmentEllasMyAccountLogInOnOtherDevicesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ellas_my_account_log_in_on_other_devices is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTELLASPLAYBACKCATALOGROOT: {
        if ("layout/fragment_ellas_playback_catalog_root_0".equals(tag)) {
          return new FragmentEllasPlaybackCatalogRootBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ellas_playback_catalog_root is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTELLASRADIOCATALOG: {
        if ("layout/fragment_ellas_radio_catalog_0".equals(tag)) {
          return new FragmentEllasRadioCatalogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ellas_radio_catalog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTELLASRADIOPLAYBACK: {
        if ("layout/fragment_ellas_radio_playback_0".equals(tag)) {
          return new FragmentEllasRadioPlaybackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ellas_radio_playback is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTELLASRADIOPLAYBACKCATALOG: {
        if ("layout/fragment_ellas_radio_playback_catalog_0".equals(tag)) {
          return new FragmentEllasRadioPlaybackCatalogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ellas_radio_playback_catalog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTELLASRECORDINGDETAILS: {
        if ("layout/fragment_ellas_recording_details_0".equals(tag)) {
          return new FragmentEllasRecordingDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ellas_recording_details is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTELLASRECORDINGPLAYBACK: {
        if ("layout/fragment_ellas_recording_playback_0".equals(tag)) {
          return new FragmentEllasRecordingPlaybackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ellas_recording_playback is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTELLASRECORDINGSCATALOG: {
        if ("layout/fragment_ellas_recordings_catalog_0".equals(tag)) {
          return new FragmentEllasRecordingsCatalogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ellas_recordings_catalog is invalid. Received: " + tag);
      }
      // Number 29. The ellas and future register-email layouts are numbered 29 and 67, so they
      // live in different blocks and different methods.
      case  LAYOUT_FRAGMENTELLASREGISTEREMAIL: {
        if ("layout/fragment_ellas_register_email_0".equals(tag)) {
          return new FragmentEllasRegisterEmailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ellas_register_email is invalid. Received: " + tag);
      }
      // Number 30. The binding class name follows the layout name word for word, here
      // fragment_ellas_scheduled_recordings_dialog.
      case  LAYOUT_FRAGMENTELLASSCHEDULEDRECORDINGSDIALOG: {
        if ("layout/fragment_ellas_scheduled_recordings_dialog_0".equals(tag)) {
          return new FragmentEllasScheduledRecordingsDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ellas_scheduled_recordings_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTELLASSEARCH: {
        if ("layout/fragment_ellas_search_0".equals(tag)) {
          return new FragmentEllasSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ellas_search is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTELLASSETTINGS: {
        if ("layout/fragment_ellas_settings_0".equals(tag)) {
          return new FragmentEllasSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ellas_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTELLASSUBSCRIPTIONDETAILS: {
        if ("layout/fragment_ellas_subscription_details_0".equals(tag)) {
          return new FragmentEllasSubscriptionDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ellas_subscription_details is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTELLASSUPPORT: {
        if ("layout/fragment_ellas_support_0".equals(tag)) {
          return new FragmentEllasSupportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ellas_support is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTELLASTUTORIALS: {
        if ("layout/fragment_ellas_tutorials_0".equals(tag)) {
          return new FragmentEllasTutorialsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ellas_tutorials is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTELLASTVCATALOG: {
        if ("layout/fragment_ellas_tv_catalog_0".equals(tag)) {
          return new FragmentEllasTvCatalogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ellas_tv_catalog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTELLASTVPROGRAMPLAYBACK: {
        if ("layout/fragment_ellas_tv_program_playback_0".equals(tag)) {
          return new FragmentEllasTvProgramPlaybackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ellas_tv_program_playback is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTELLASTVSHOWCATALOG: {
        if ("layout/fragment_ellas_tv_show_catalog_0".equals(tag)) {
          return new FragmentEllasTvShowCatalogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ellas_tv_show_catalog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTELLASTVSHOWDETAILS: {
        if ("layout/fragment_ellas_tv_show_details_0".equals(tag)) {
          return new FragmentEllasTvShowDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ellas_tv_show_details is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTELLASTVSHOWLIST: {
        if ("layout/fragment_ellas_tv_show_list_0".equals(tag)) {
          return new FragmentEllasTvShowListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ellas_tv_show_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTELLASVOUCHERAUTH: {
        if ("layout/fragment_ellas_voucher_auth_0".equals(tag)) {
          return new FragmentEllasVoucherAuthBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ellas_voucher_auth is invalid. Received: " + tag);
      }
      // Number 42, the first of the two fragment_email_ layouts that sort between the ellas and
      // future fragments.
      case  LAYOUT_FRAGMENTEMAILAUTHORIZATION: {
        if ("layout/fragment_email_authorization_0".equals(tag)) {
          return new FragmentEmailAuthorizationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_email_authorization is invalid. Received: " + tag);
      }
      // Number 43. Its tag contains "code", which keeps it distinct from number 42's tag.
      case  LAYOUT_FRAGMENTEMAILCODEAUTHORIZATION: {
        if ("layout/fragment_email_code_authorization_0".equals(tag)) {
          return new FragmentEmailCodeAuthorizationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_email_code_authorization is invalid. Received: " + tag);
      }
      // Number 44, the first fragment_future_ case. The future fragments continue into block 1 up
      // to 77, so they are split across two methods.
      case  LAYOUT_FRAGMENTFUTUREAPPSCATALOG: {
        if ("layout/fragment_future_apps_catalog_0".equals(tag)) {
          return new FragmentFutureAppsCatalogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_future_apps_catalog is invalid. Received: " + tag);
      }
      // Number 45. The auth layouts from 45 to 52 straddle the block edge: 45 to 50 are handled
      // here and 51 and 52 in internalGetViewDataBinding1.
      case  LAYOUT_FRAGMENTFUTUREAUTH: {
        if ("layout/fragment_future_auth_0".equals(tag)) {
          return new FragmentFutureAuthBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_future_auth is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFUTUREAUTHCOMPLETED: {
        if ("layout/fragment_future_auth_completed_0".equals(tag)) {
          return new FragmentFutureAuthCompletedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_future_auth_completed is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFUTUREAUTHDEVICE: {
        if ("layout/fragment_future_auth_device_0".equals(tag)) {
          return new FragmentFutureAuthDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_future_auth_device is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFUTUREAUTHEMAIL: {
        if ("layout/fragment_future_auth_email_0".equals(tag)) {
          return new FragmentFutureAuthEmailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_future_auth_email is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFUTUREAUTHERROR: {
        if ("layout/fragment_future_auth_error_0".equals(tag)) {
          return new FragmentFutureAuthErrorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_future_auth_error is invalid. Received: " + tag);
      }
      // Number 50, the last case of this method; (50 − 1) / 50 = 0 keeps it here.
      case  LAYOUT_FRAGMENTFUTUREAUTHOTP: {
        if ("layout/fragment_future_auth_otp_0".equals(tag)) {
          return new FragmentFutureAuthOtpBindingImpl(component, view);
        }
        // The exception names fragment_future_auth_otp. A view tagged for number 51 but passed
        // with number 50 reports this layout name, not the one on the tag.
        throw new IllegalArgumentException("The tag for fragment_future_auth_otp is invalid. Received: " + tag);
      }
    }
    // Reached only for a number in 1 to 50 with no case above. getDataBinder returns this value
    // unchanged, so such a gap would show up to the caller as a null binding.
    return null;
  }

  /**
   * Serves internal numbers 51 to 100, reached when (internalId − 1) / 50 = 1, with the same tag
   * check and failure rule as the first block. Numbers outside 51 to 100 have no case here and
   * fall through to the final return null.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Number 51, the first case of block 1; (51 − 1) / 50 = 1.
      case  LAYOUT_FRAGMENTFUTUREAUTHPASSWORD: {
        // Matches only the full tag ending in "_password_0"; the tag of number 45, which lacks
        // "_password", does not match here.
        if ("layout/fragment_future_auth_password_0".equals(tag)) {
          return new FragmentFutureAuthPasswordBindingImpl(component, view);
        }
        // A mismatch throws rather than returning null, so the caller can tell a view with the
        // wrong tag apart from a layout this mapper does not know, which gives null.
        throw new IllegalArgumentException("The tag for fragment_future_auth_password is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFUTUREAUTHVOUCHER: {
        if ("layout/fragment_future_auth_voucher_0".equals(tag)) {
          return new FragmentFutureAuthVoucherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_future_auth_voucher is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFUTUREDETAILS: {
        if ("layout/fragment_future_details_0".equals(tag)) {
          return new FragmentFutureDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_future_details is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFUTUREFAVORITESCATALOG: {
        if ("layout/fragment_future_favorites_catalog_0".equals(tag)) {
          return new FragmentFutureFavoritesCatalogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_future_favorites_catalog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFUTUREHOME: {
        if ("layout/fragment_future_home_0".equals(tag)) {
          return new FragmentFutureHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_future_home is invalid. Received: " + tag);
      }
      // Number 56. Its tag is a prefix of the tags for 57 and 58, but the check uses equals, not
      // startsWith, so header and footer views are never taken for the main layout.
      case  LAYOUT_FRAGMENTFUTUREMAIN: {
        if ("layout/fragment_future_main_0".equals(tag)) {
          return new FragmentFutureMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_future_main is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFUTUREMAINFOOTER: {
        if ("layout/fragment_future_main_footer_0".equals(tag)) {
          return new FragmentFutureMainFooterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_future_main_footer is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFUTUREMAINHEADER: {
        if ("layout/fragment_future_main_header_0".equals(tag)) {
          return new FragmentFutureMainHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_future_main_header is invalid. Received: " + tag);
      }
      // Number 59. The case label, tag literal, class and error text all carry the same spelling
      // of the layout name, and all four must change together.
      case  LAYOUT_FRAGMENTFUTUREMOVIETRAILERPALYBACK: {
        // Exact equality against the layout's own resource name; a tag spelled differently from
        // the layout file will not match.
        if ("layout/fragment_future_movie_trailer_palyback_0".equals(tag)) {
          return new FragmentFutureMovieTrailerPalybackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_future_movie_trailer_palyback is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFUTUREMOVIESCATALOG: {
        if ("layout/fragment_future_movies_catalog_0".equals(tag)) {
          return new FragmentFutureMoviesCatalogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_future_movies_catalog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFUTUREMYACCOUNT: {
        if ("layout/fragment_future_my_account_0".equals(tag)) {
          return new FragmentFutureMyAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_future_my_account is invalid. Received: " + tag);
      }
      // Number 62. Each case checks only its own tag; nothing here inspects the view's type or
      // children before constructing the binding.
      case  LAYOUT_FRAGMENTFUTURENPVR: {
        if ("layout/fragment_future_npvr_0".equals(tag)) {
          return new FragmentFutureNpvrBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_future_npvr is invalid. Received: " + tag);
      }
      // Number 63. Its tag is the tag of number 64 without "_root", and both must be matched
      // exactly because the two layouts have separate binding classes.
      case  LAYOUT_FRAGMENTFUTUREPLAYBACKCATALOG: {
        if ("layout/fragment_future_playback_catalog_0".equals(tag)) {
          return new FragmentFuturePlaybackCatalogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_future_playback_catalog is invalid. Received: " + tag);
      }
      // Number 64. Putting this tag on a view passed with number 63 makes case 63 throw; the tag
      // is not used to redirect to this case.
      case  LAYOUT_FRAGMENTFUTUREPLAYBACKCATALOGROOT: {
        if ("layout/fragment_future_playback_catalog_root_0".equals(tag)) {
          return new FragmentFuturePlaybackCatalogRootBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_future_playback_catalog_root is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFUTURERECORDINGDETAILS: {
        if ("layout/fragment_future_recording_details_0".equals(tag)) {
          return new FragmentFutureRecordingDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_future_recording_details is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFUTURERECORDINGPLAYBACK: {
        if ("layout/fragment_future_recording_playback_0".equals(tag)) {
          return new FragmentFutureRecordingPlaybackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_future_recording_playback is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFUTUREREGISTEREMAIL: {
        if ("layout/fragment_future_register_email_0".equals(tag)) {
          return new FragmentFutureRegisterEmailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_future_register_email is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFUTURESEARCH: {
        if ("layout/fragment_future_search_0".equals(tag)) {
          return new FragmentFutureSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_future_search is invalid. Received: " + tag);
      }
      // Number 69. The settings layout and its option layout, 70, are adjacent in numbering, but
      // each is checked against its own tag.
      case  LAYOUT_FRAGMENTFUTURESETTINGS: {
        if ("layout/fragment_future_settings_0".equals(tag)) {
          return new FragmentFutureSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_future_settings is invalid. Received: " + tag);
      }
      // Number 70. A settings view passed with this number throws, because its tag lacks
      // "_option".
      case  LAYOUT_FRAGMENTFUTURESETTINGSOPTION: {
        if ("layout/fragment_future_settings_option_0".equals(tag)) {
          return new FragmentFutureSettingsOptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_future_settings_option is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFUTURESUPPORTHEADER: {
        if ("layout/fragment_future_support_header_0".equals(tag)) {
          return new FragmentFutureSupportHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_future_support_header is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFUTURESUPPORTINFO: {
        if ("layout/fragment_future_support_info_0".equals(tag)) {
          return new FragmentFutureSupportInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_future_support_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFUTURETVCATALOG: {
        if ("layout/fragment_future_tv_catalog_0".equals(tag)) {
          return new FragmentFutureTvCatalogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_future_tv_catalog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFUTURETVPROGRAMPLAYBACK: {
        if ("layout/fragment_future_tv_program_playback_0".equals(tag)) {
          return new FragmentFutureTvProgramPlaybackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_future_tv_program_playback is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFUTURETVSHOWTRAILERPLAYBACK: {
        if ("layout/fragment_future_tv_show_trailer_playback_0".equals(tag)) {
          return new FragmentFutureTvShowTrailerPlaybackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_future_tv_show_trailer_playback is invalid. Received: " + tag);
      }
      // Number 76. Its tag has "tv_shows_catalog", plural, so
      // "layout/fragment_future_tv_show_catalog_0" would not match.
      case  LAYOUT_FRAGMENTFUTURETVSHOWSCATALOG: {
        if ("layout/fragment_future_tv_shows_catalog_0".equals(tag)) {
          return new FragmentFutureTvShowsCatalogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_future_tv_shows_catalog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFUTUREVOUCHERACTIVATION: {
        if ("layout/fragment_future_voucher_activation_0".equals(tag)) {
          return new FragmentFutureVoucherActivationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_future_voucher_activation is invalid. Received: " + tag);
      }
      // Number 78. Future row layouts without a fragment_ or view_ prefix are handled like every
      // other entry; routing depends only on the number.
      case  LAYOUT_FUTUREROWPRESENTER: {
        if ("layout/future_row_presenter_0".equals(tag)) {
          return new FutureRowPresenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for future_row_presenter is invalid. Received: " + tag);
      }
      case  LAYOUT_FUTUREROWPROMOS: {
        if ("layout/future_row_promos_0".equals(tag)) {
          return new FutureRowPromosBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for future_row_promos is invalid. Received: " + tag);
      }
      // Number 80, the first item_ellas_ case; the item layouts run from 80 to 87 and all fall in
      // this block.
      case  LAYOUT_ITEMELLASMOVIE: {
        if ("layout/item_ellas_movie_0".equals(tag)) {
          return new ItemEllasMovieBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ellas_movie is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMELLASMOVIEGENRE: {
        if ("layout/item_ellas_movie_genre_0".equals(tag)) {
          return new ItemEllasMovieGenreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ellas_movie_genre is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMELLASRELATEDMOVIE: {
        if ("layout/item_ellas_related_movie_0".equals(tag)) {
          return new ItemEllasRelatedMovieBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ellas_related_movie is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMELLASTVSHOW: {
        if ("layout/item_ellas_tv_show_0".equals(tag)) {
          return new ItemEllasTvShowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ellas_tv_show is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMELLASTVSHOWCATALOG: {
        if ("layout/item_ellas_tv_show_catalog_0".equals(tag)) {
          return new ItemEllasTvShowCatalogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ellas_tv_show_catalog is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMELLASTVSHOWDETAILS: {
        if ("layout/item_ellas_tv_show_details_0".equals(tag)) {
          return new ItemEllasTvShowDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ellas_tv_show_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMELLASTVSHOWDETAILSSECTION: {
        if ("layout/item_ellas_tv_show_details_section_0".equals(tag)) {
          return new ItemEllasTvShowDetailsSectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ellas_tv_show_details_section is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMELLASTVSHOWEPISODE: {
        if ("layout/item_ellas_tv_show_episode_0".equals(tag)) {
          return new ItemEllasTvShowEpisodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ellas_tv_show_episode is invalid. Received: " + tag);
      }
      // Number 88. The UI type selector item sorts after the item_ellas_ names because "ui"
      // follows "el".
      case  LAYOUT_ITEMUITYPESELECTOR: {
        if ("layout/item_ui_type_selector_0".equals(tag)) {
          return new ItemUiTypeSelectorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ui_type_selector is invalid. Received: " + tag);
      }
      case  LAYOUT_PRESENTERFUTUREAUTHMETHOD: {
        if ("layout/presenter_future_auth_method_0".equals(tag)) {
          return new PresenterFutureAuthMethodBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for presenter_future_auth_method is invalid. Received: " + tag);
      }
      // Number 90. The tag keeps the "_view" suffix of the layout name before "_0", giving
      // "layout/tutorial_playback_footer_view_0".
      case  LAYOUT_TUTORIALPLAYBACKFOOTERVIEW: {
        if ("layout/tutorial_playback_footer_view_0".equals(tag)) {
          return new TutorialPlaybackFooterViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tutorial_playback_footer_view is invalid. Received: " + tag);
      }
      // Number 91, the first view_ellas_ case. The view_ellas_ numbers run from 91 to 131, across
      // this block and the next.
      case  LAYOUT_VIEWELLASACTION: {
        if ("layout/view_ellas_action_0".equals(tag)) {
          return new ViewEllasActionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_ellas_action is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWELLASAUTHMETHOD: {
        if ("layout/view_ellas_auth_method_0".equals(tag)) {
          return new ViewEllasAuthMethodBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_ellas_auth_method is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWELLASCLOCK: {
        if ("layout/view_ellas_clock_0".equals(tag)) {
          return new ViewEllasClockBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_ellas_clock is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWELLASEPGCHANNEL: {
        if ("layout/view_ellas_epg_channel_0".equals(tag)) {
          return new ViewEllasEpgChannelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_ellas_epg_channel is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWELLASEPGDATE: {
        if ("layout/view_ellas_epg_date_0".equals(tag)) {
          return new ViewEllasEpgDateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_ellas_epg_date is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWELLASEPGDIALOGDATE: {
        if ("layout/view_ellas_epg_dialog_date_0".equals(tag)) {
          return new ViewEllasEpgDialogDateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_ellas_epg_dialog_date is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWELLASEPGDIALOGPROGRAM: {
        if ("layout/view_ellas_epg_dialog_program_0".equals(tag)) {
          return new ViewEllasEpgDialogProgramBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_ellas_epg_dialog_program is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWELLASEPGPROGRAM: {
        if ("layout/view_ellas_epg_program_0".equals(tag)) {
          return new ViewEllasEpgProgramBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_ellas_epg_program is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWELLASEPISODEPLAYBACKFOOTER: {
        if ("layout/view_ellas_episode_playback_footer_0".equals(tag)) {
          return new ViewEllasEpisodePlaybackFooterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_ellas_episode_playback_footer is invalid. Received: " + tag);
      }
      // Number 100, the last case here, since (100 − 1) / 50 = 1.
      case  LAYOUT_VIEWELLASHOMEFILTERROW: {
        if ("layout/view_ellas_home_filter_row_0".equals(tag)) {
          return new ViewEllasHomeFilterRowBindingImpl(component, view);
        }
        // Failing here reports view_ellas_home_filter_row. The option layout at 101 is checked in
        // internalGetViewDataBinding2, so its errors name a different layout.
        throw new IllegalArgumentException("The tag for view_ellas_home_filter_row is invalid. Received: " + tag);
      }
    }
    // Reached only for a number in 51 to 100 with no case above; otherwise unreachable from
    // getDataBinder.
    return null;
  }

  /**
   * Serves internal numbers 101 to 150, reached when (internalId − 1) / 50 = 2. It follows the
   * same pattern: an exact tag match builds a new binding, and any other tag throws
   * IllegalArgumentException.
   */
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Number 101; (101 − 1) / 50 = 2 sends it here rather than to the home filter row's block.
      case  LAYOUT_VIEWELLASHOMEITEMFILTEROPTION: {
        if ("layout/view_ellas_home_item_filter_option_0".equals(tag)) {
          return new ViewEllasHomeItemFilterOptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_ellas_home_item_filter_option is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWELLASHOMEROW: {
        if ("layout/view_ellas_home_row_0".equals(tag)) {
          return new ViewEllasHomeRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_ellas_home_row is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWELLASHOMETVCHANNELPLAYBACK: {
        if ("layout/view_ellas_home_tv_channel_playback_0".equals(tag)) {
          return new ViewEllasHomeTvChannelPlaybackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_ellas_home_tv_channel_playback is invalid. Received: " + tag);
      }
      // Number 104. The item radio channel layout is distinct from view_ellas_radio_channel at 114
      // and from view_ellas_playback_category_radio_channel at 113; each tag names only its own
      // file.
      case  LAYOUT_VIEWELLASITEMRADIOCHANNEL: {
        if ("layout/view_ellas_item_radio_channel_0".equals(tag)) {
          return new ViewEllasItemRadioChannelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_ellas_item_radio_channel is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWELLASITEMTVCHANNEL: {
        if ("layout/view_ellas_item_tv_channel_0".equals(tag)) {
          return new ViewEllasItemTvChannelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_ellas_item_tv_channel is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWELLASITEMTVSHOW: {
        if ("layout/view_ellas_item_tv_show_0".equals(tag)) {
          return new ViewEllasItemTvShowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_ellas_item_tv_show is invalid. Received: " + tag);
      }
      // Number 107. The tags for 108 and 109 begin with this layout name, but the exact comparison
      // keeps finishing and footer views out of this case.
      case  LAYOUT_VIEWELLASMOVIE: {
        if ("layout/view_ellas_movie_0".equals(tag)) {
          return new ViewEllasMovieBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_ellas_movie is invalid. Received: " + tag);
      }
      // Number 108; the movie finishing view has its own binding class and tag, separate from
      // view_movie_playback_finishing_ellas at 165.
      case  LAYOUT_VIEWELLASMOVIEFINISHING: {
        if ("layout/view_ellas_movie_finishing_0".equals(tag)) {
          return new ViewEllasMovieFinishingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_ellas_movie_finishing is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWELLASMOVIEPLAYBACKFOOTER: {
        if ("layout/view_ellas_movie_playback_footer_0".equals(tag)) {
          return new ViewEllasMoviePlaybackFooterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_ellas_movie_playback_footer is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWELLASMYACCOUNTCUSTOMER: {
        if ("layout/view_ellas_my_account_customer_0".equals(tag)) {
          return new ViewEllasMyAccountCustomerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_ellas_my_account_customer is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWELLASMYACCOUNTSUBSCRIPTION: {
        if ("layout/view_ellas_my_account_subscription_0".equals(tag)) {
          return new ViewEllasMyAccountSubscriptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_ellas_my_account_subscription is invalid. Received: " + tag);
      }
      // Number 112. Its tag extends number 111's tag with "_details_header", so each of the two
      // my-account subscription layouts needs its own exact match.
      case  LAYOUT_VIEWELLASMYACCOUNTSUBSCRIPTIONDETAILSHEADER: {
        if ("layout/view_ellas_my_account_subscription_details_header_0".equals(tag)) {
          return new ViewEllasMyAccountSubscriptionDetailsHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_ellas_my_account_subscription_details_header is invalid. Received: " + tag);
      }
      // Number 113; "playback" sorts after "my_account" and before "radio", so this layout sits
      // between them in the numbering.
      case  LAYOUT_VIEWELLASPLAYBACKCATEGORYRADIOCHANNEL: {
        if ("layout/view_ellas_playback_category_radio_channel_0".equals(tag)) {
          return new ViewEllasPlaybackCategoryRadioChannelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_ellas_playback_category_radio_channel is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWELLASRADIOCHANNEL: {
        if ("layout/view_ellas_radio_channel_0".equals(tag)) {
          return new ViewEllasRadioChannelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_ellas_radio_channel is invalid. Received: " + tag);
      }
      // Number 115. The grid variant has its own tag, "..._radio_channel_grid_0", and does not
      // share number 114's binding class.
      case  LAYOUT_VIEWELLASRADIOCHANNELGRID: {
        if ("layout/view_ellas_radio_channel_grid_0".equals(tag)) {
          return new ViewEllasRadioChannelGridBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_ellas_radio_channel_grid is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWELLASRADIOPLAYBACKFOOTER: {
        if ("layout/view_ellas_radio_playback_footer_0".equals(tag)) {
          return new ViewEllasRadioPlaybackFooterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_ellas_radio_playback_footer is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWELLASRECORDINGITEM: {
        if ("layout/view_ellas_recording_item_0".equals(tag)) {
          return new ViewEllasRecordingItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_ellas_recording_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWELLASRECORDINGSTAB: {
        if ("layout/view_ellas_recordings_tab_0".equals(tag)) {
          return new ViewEllasRecordingsTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_ellas_recordings_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWELLASROW: {
        if ("layout/view_ellas_row_0".equals(tag)) {
          return new ViewEllasRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_ellas_row is invalid. Received: " + tag);
      }
      // Number 120. The layout name ends in "binding", so the class built here is named with
      // "BindingBinding".
      case  LAYOUT_VIEWELLASSCHEDULEDBINDING: {
        if ("layout/view_ellas_scheduled_binding_0".equals(tag)) {
          // The constructor gets the same two arguments as every other case; the doubled word in
          // the class name changes nothing else.
          return new ViewEllasScheduledBindingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_ellas_scheduled_binding is invalid. Received: " + tag);
      }
      // Number 121. view_ellas_section and view_future_section (152) are different layouts in
      // different blocks, each with its own class.
      case  LAYOUT_VIEWELLASSECTION: {
        if ("layout/view_ellas_section_0".equals(tag)) {
          return new ViewEllasSectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_ellas_section is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWELLASSETTINGSITEM: {
        if ("layout/view_ellas_settings_item_0".equals(tag)) {
          return new ViewEllasSettingsItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_ellas_settings_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWELLASSETTINGSITEMSELECTOR: {
        if ("layout/view_ellas_settings_item_selector_0".equals(tag)) {
          return new ViewEllasSettingsItemSelectorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_ellas_settings_item_selector is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWELLASSETTINGSITEMSWITCH: {
        if ("layout/view_ellas_settings_item_switch_0".equals(tag)) {
          return new ViewEllasSettingsItemSwitchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_ellas_settings_item_switch is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWELLASSETTINGSSUBTITLESITEM: {
        if ("layout/view_ellas_settings_subtitles_item_0".equals(tag)) {
          return new ViewEllasSettingsSubtitlesItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_ellas_settings_subtitles_item is invalid. Received: " + tag);
      }
      // Number 126. The tutorial view and the tutorial language view, 127, share a prefix but not
      // a tag.
      case  LAYOUT_VIEWELLASTUTORIAL: {
        if ("layout/view_ellas_tutorial_0".equals(tag)) {
          return new ViewEllasTutorialBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_ellas_tutorial is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWELLASTUTORIALLANGUAGE: {
        if ("layout/view_ellas_tutorial_language_0".equals(tag)) {
          return new ViewEllasTutorialLanguageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_ellas_tutorial_language is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWELLASTVCHANNEL: {
        if ("layout/view_ellas_tv_channel_0".equals(tag)) {
          return new ViewEllasTvChannelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_ellas_tv_channel is invalid. Received: " + tag);
      }
      // Number 129; the TV channel grid has its own tag and class, apart from
      // view_ellas_tv_channel at 128.
      case  LAYOUT_VIEWELLASTVCHANNELGRID: {
        if ("layout/view_ellas_tv_channel_grid_0".equals(tag)) {
          return new ViewEllasTvChannelGridBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_ellas_tv_channel_grid is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWELLASTVGUIDEFOOTER: {
        if ("layout/view_ellas_tv_guide_footer_0".equals(tag)) {
          return new ViewEllasTvGuideFooterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_ellas_tv_guide_footer is invalid. Received: " + tag);
      }
      // Number 131, the last view_ellas_ case; view_future_ numbers follow from 132.
      case  LAYOUT_VIEWELLASTVPLAYBACKFOOTER: {
        if ("layout/view_ellas_tv_playback_footer_0".equals(tag)) {
          return new ViewEllasTvPlaybackFooterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_ellas_tv_playback_footer is invalid. Received: " + tag);
      }
      // Number 132, the first view_future_ case; these run to 163, across this block and the last.
      case  LAYOUT_VIEWFUTUREACCOUNTDETAILSOPTION: {
        if ("layout/view_future_account_details_option_0".equals(tag)) {
          return new ViewFutureAccountDetailsOptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_future_account_details_option is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFUTUREAPPITEM: {
        if ("layout/view_future_app_item_0".equals(tag)) {
          return new ViewFutureAppItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_future_app_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFUTUREEPGINFO: {
        if ("layout/view_future_epg_info_0".equals(tag)) {
          return new ViewFutureEpgInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_future_epg_info is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFUTUREEPISODEPLAYBACKFOOTER: {
        if ("layout/view_future_episode_playback_footer_0".equals(tag)) {
          return new ViewFutureEpisodePlaybackFooterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_future_episode_playback_footer is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFUTUREMAINLOGO: {
        if ("layout/view_future_main_logo_0".equals(tag)) {
          return new ViewFutureMainLogoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_future_main_logo is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFUTUREMOVIE: {
        if ("layout/view_future_movie_0".equals(tag)) {
          return new ViewFutureMovieBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_future_movie is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFUTUREMOVIEDETAILS: {
        if ("layout/view_future_movie_details_0".equals(tag)) {
          return new ViewFutureMovieDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_future_movie_details is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFUTUREMOVIEPLAYBACKFOOTER: {
        if ("layout/view_future_movie_playback_footer_0".equals(tag)) {
          return new ViewFutureMoviePlaybackFooterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_future_movie_playback_footer is invalid. Received: " + tag);
      }
      // Number 140, the first of seven playback catalog views, 140 to 146, all handled in this
      // method.
      case  LAYOUT_VIEWFUTUREPLAYBACKCATALOGBACK: {
        if ("layout/view_future_playback_catalog_back_0".equals(tag)) {
          return new ViewFuturePlaybackCatalogBackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_future_playback_catalog_back is invalid. Received: " + tag);
      }
      // Number 141. The tag has "catalog_catalog_category"; a tag with only one "catalog" belongs
      // to 142 and throws here.
      case  LAYOUT_VIEWFUTUREPLAYBACKCATALOGCATALOGCATEGORY: {
        if ("layout/view_future_playback_catalog_catalog_category_0".equals(tag)) {
          return new ViewFuturePlaybackCatalogCatalogCategoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_future_playback_catalog_catalog_category is invalid. Received: " + tag);
      }
      // Number 142; the single-"catalog" category layout, checked separately from 141.
      case  LAYOUT_VIEWFUTUREPLAYBACKCATALOGCATEGORY: {
        if ("layout/view_future_playback_catalog_category_0".equals(tag)) {
          return new ViewFuturePlaybackCatalogCategoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_future_playback_catalog_category is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFUTUREPLAYBACKCATALOGCOUNTRY: {
        if ("layout/view_future_playback_catalog_country_0".equals(tag)) {
          return new ViewFuturePlaybackCatalogCountryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_future_playback_catalog_country is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFUTUREPLAYBACKCATALOGGENRE: {
        if ("layout/view_future_playback_catalog_genre_0".equals(tag)) {
          return new ViewFuturePlaybackCatalogGenreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_future_playback_catalog_genre is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFUTUREPLAYBACKCATALOGLANGUAGE: {
        if ("layout/view_future_playback_catalog_language_0".equals(tag)) {
          return new ViewFuturePlaybackCatalogLanguageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_future_playback_catalog_language is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFUTUREPLAYBACKCATALOGTVCHANNEL: {
        if ("layout/view_future_playback_catalog_tv_channel_0".equals(tag)) {
          return new ViewFuturePlaybackCatalogTvChannelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_future_playback_catalog_tv_channel is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFUTUREPROMO: {
        if ("layout/view_future_promo_0".equals(tag)) {
          return new ViewFuturePromoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_future_promo is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFUTURERECORDEDTVPROGRAM: {
        if ("layout/view_future_recorded_tv_program_0".equals(tag)) {
          return new ViewFutureRecordedTvProgramBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_future_recorded_tv_program is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFUTUREROWSECTIONS: {
        if ("layout/view_future_row_sections_0".equals(tag)) {
          return new ViewFutureRowSectionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_future_row_sections is invalid. Received: " + tag);
      }
      // Number 150, the last case of this block; (150 − 1) / 50 = 2.
      case  LAYOUT_VIEWFUTURESCHEDULEDRECORDINGTVPROGRAM: {
        if ("layout/view_future_scheduled_recording_tv_program_0".equals(tag)) {
          return new ViewFutureScheduledRecordingTvProgramBindingImpl(component, view);
        }
        // The message names view_future_scheduled_recording_tv_program, the layout this number
        // stands for, whatever the tag actually says.
        throw new IllegalArgumentException("The tag for view_future_scheduled_recording_tv_program is invalid. Received: " + tag);
      }
    }
    // Reached only for a number in 101 to 150 with no case above.
    return null;
  }

  /**
   * Serves internal numbers 151 to 169, reached when (internalId − 1) / 50 = 3. With 19 cases it
   * has room for 31 more numbers before a fifth block is needed. The tag rule and the exception on
   * a mismatch are the same as in the other three methods.
   */
  private final ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Number 151, the first case of the last block; (151 − 1) / 50 = 3.
      case  LAYOUT_VIEWFUTURESEASONDETAILS: {
        if ("layout/view_future_season_details_0".equals(tag)) {
          return new ViewFutureSeasonDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_future_season_details is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFUTURESECTION: {
        if ("layout/view_future_section_0".equals(tag)) {
          return new ViewFutureSectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_future_section is invalid. Received: " + tag);
      }
      // Number 153. The three settings item variants, 153 to 155, differ in tag suffix; a switch
      // item view passed with 153 throws.
      case  LAYOUT_VIEWFUTURESETTINGSITEM: {
        if ("layout/view_future_settings_item_0".equals(tag)) {
          return new ViewFutureSettingsItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_future_settings_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFUTURESETTINGSITEMSELECTOR: {
        if ("layout/view_future_settings_item_selector_0".equals(tag)) {
          return new ViewFutureSettingsItemSelectorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_future_settings_item_selector is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFUTURESETTINGSITEMSWITCH: {
        if ("layout/view_future_settings_item_switch_0".equals(tag)) {
          return new ViewFutureSettingsItemSwitchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_future_settings_item_switch is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFUTURESETTINGSSUBTITLESITEM: {
        if ("layout/view_future_settings_subtitles_item_0".equals(tag)) {
          return new ViewFutureSettingsSubtitlesItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_future_settings_subtitles_item is invalid. Received: " + tag);
      }
      // Number 157. The subscription view has its own tag; the ellas subscription layouts at 111
      // and 112 are handled in internalGetViewDataBinding2.
      case  LAYOUT_VIEWFUTURESUBSCRIPTION: {
        if ("layout/view_future_subscription_0".equals(tag)) {
          return new ViewFutureSubscriptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_future_subscription is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFUTURETVCHANNEL: {
        if ("layout/view_future_tv_channel_0".equals(tag)) {
          return new ViewFutureTvChannelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_future_tv_channel is invalid. Received: " + tag);
      }
      // Number 159. Its tag contains "actions_guide", which keeps it apart from the plain TV
      // playback footer at 160.
      case  LAYOUT_VIEWFUTURETVPLAYBACKACTIONSGUIDEFOOTER: {
        if ("layout/view_future_tv_playback_actions_guide_footer_0".equals(tag)) {
          return new ViewFutureTvPlaybackActionsGuideFooterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_future_tv_playback_actions_guide_footer is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFUTURETVPLAYBACKFOOTER: {
        if ("layout/view_future_tv_playback_footer_0".equals(tag)) {
          return new ViewFutureTvPlaybackFooterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_future_tv_playback_footer is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFUTURETVSHOWDETAILS: {
        if ("layout/view_future_tv_show_details_0".equals(tag)) {
          return new ViewFutureTvShowDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_future_tv_show_details is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFUTURETVSHOWEPISODE: {
        if ("layout/view_future_tv_show_episode_0".equals(tag)) {
          return new ViewFutureTvShowEpisodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_future_tv_show_episode is invalid. Received: " + tag);
      }
      // Number 163, the last view_future_ case.
      case  LAYOUT_VIEWFUTURETVSHOWSEASON: {
        if ("layout/view_future_tv_show_season_0".equals(tag)) {
          return new ViewFutureTvShowSeasonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_future_tv_show_season is invalid. Received: " + tag);
      }
      // Number 164. The launcher app presenter view sorts after all view_future_ names, so it
      // follows them in the numbering.
      case  LAYOUT_VIEWLAUNCHERAPPPRESENTER: {
        if ("layout/view_launcher_app_presenter_0".equals(tag)) {
          return new ViewLauncherAppPresenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_launcher_app_presenter is invalid. Received: " + tag);
      }
      // Number 165. The ellas movie finishing layout with "playback" in its name is distinct from
      // view_ellas_movie_finishing at 108.
      case  LAYOUT_VIEWMOVIEPLAYBACKFINISHINGELLAS: {
        if ("layout/view_movie_playback_finishing_ellas_0".equals(tag)) {
          return new ViewMoviePlaybackFinishingEllasBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_movie_playback_finishing_ellas is invalid. Received: " + tag);
      }
      // Number 166. The one future playback-finishing layout, separate from the TV show variant at
      // 169.
      case  LAYOUT_VIEWPLAYBACKFINISHINGFUTURE: {
        if ("layout/view_playback_finishing_future_0".equals(tag)) {
          return new ViewPlaybackFinishingFutureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_playback_finishing_future is invalid. Received: " + tag);
      }
      // Number 167. The splash screen view goes through the same tag check as every other layout;
      // it gets no special handling.
      case  LAYOUT_VIEWSPLASHSCREENFUTURE: {
        if ("layout/view_splash_screen_future_0".equals(tag)) {
          return new ViewSplashScreenFutureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_splash_screen_future is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWTVSHOWPLAYBACKFINISHINGELLAS: {
        if ("layout/view_tv_show_playback_finishing_ellas_0".equals(tag)) {
          return new ViewTvShowPlaybackFinishingEllasBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_tv_show_playback_finishing_ellas is invalid. Received: " + tag);
      }
      // Number 169, the highest internal number and the last case of the last block.
      case  LAYOUT_VIEWTVSHOWPLAYBACKFINISHINGFUTURE: {
        if ("layout/view_tv_show_playback_finishing_future_0".equals(tag)) {
          return new ViewTvShowPlaybackFinishingFutureBindingImpl(component, view);
        }
        // A mismatch here reports view_tv_show_playback_finishing_future; views carrying the ellas
        // tag of 168 throw here when passed with 169.
        throw new IllegalArgumentException("The tag for view_tv_show_playback_finishing_future is invalid. Received: " + tag);
      }
    }
    // Reached only for a number in 151 to 169 with no case above; numbers 170 to 200 would also
    // land here until cases are added.
    return null;
  }

  /**
   * Resolves one root view to its binding. The layout resource id is first turned into an internal
   * number, the view's tag is required, and the number picks one of four switch methods. Two kinds
   * of input give null: a layout id not in the table, and a block index with no case. A known
   * layout whose view has no tag throws RuntimeException, and a wrong tag throws
   * IllegalArgumentException from the switch method.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get gives 0 for a layout this class does not know, so an unknown id becomes
    // internalId 0.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The guard matters beyond clarity. Java integer division truncates toward zero, so (0 − 1) /
    // 50 is 0, and without this test an unknown layout would be sent to block 0. There it would
    // fall through every case and return null only by luck of having no case 0.
    if(internalId > 0) {
      // The tag is read only after the layout is known, so unknown layouts return null even when
      // their view is untagged.
      Object tag = view.getTag();
      // A missing tag is reported separately from a wrong tag: this branch throws
      // RuntimeException, while a wrong tag throws IllegalArgumentException inside the switch
      // methods.
      if(tag == null) {
        // Thrown for any recognised layout whose root view carries no tag, before any binding
        // class is touched.
        throw new RuntimeException("view must have a tag");
      }
      // Splits 1 to 169 into blocks of 50. For example, 1 to 50 give 0, 51 gives 1, 101 gives 2,
      // and 169 gives (168) / 50 = 3. There is no default branch, so an index of 4 or more would
      // fall through to the final return null.
      switch((internalId - 1) / 50) {
        // Numbers 1 to 50.
        case  0: {
          return internalGetViewDataBinding0(component, view, internalId, tag);
        }
        // Numbers 51 to 100; e.g. internalId 78 gives 77 / 50 = 1.
        case  1: {
          return internalGetViewDataBinding1(component, view, internalId, tag);
        }
        // Numbers 101 to 150; e.g. 120 gives 119 / 50 = 2.
        case  2: {
          return internalGetViewDataBinding2(component, view, internalId, tag);
        }
        // Numbers 151 to 169; e.g. 169 gives 168 / 50 = 3.
        case  3: {
          return internalGetViewDataBinding3(component, view, internalId, tag);
        }
      }
    }
    // Reached for unknown layout ids and for any block index without a case. A valid number
    // missing from its block's switch also ends up here as null.
    return null;
  }

  /**
   * The variant for a layout whose root is several views. It builds no binding on any path: it
   * returns null for null or empty input, for unknown layouts, and for known layouts whose first
   * view is tagged. It throws only for a known layout whose first view has no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checking both null and empty first keeps views[0] below from throwing NullPointerException
    // or ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same table as the single-view method, so unknown ids read as 0 here too.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only layouts this class knows go on to the tag check; any other id falls through to null.
    if(internalId > 0) {
      // Only the first view's tag is read; tags on later views in the array are not looked at.
      Object tag = views[0].getTag();
      if(tag == null) {
        // The same message and exception type as the single-view method, so an untagged root fails
        // the same way in both.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned for every input that did not throw, including tagged views of known layouts.
    return null;
  }

  /**
   * Reverses the tag step: from an exact tag string such as "layout/view_ellas_row_0" to the
   * layout resource id. It returns 0 for null and for any string not in the table, so 0 works as
   * this method's "not found" value, matching how INTERNAL_LAYOUT_ID_LOOKUP reports absence.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returns before touching the map, so a null tag costs no lookup and never forces
    // InnerLayoutIdLookup to load.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys runs that class's static block, so the 169 tag
    // entries are built on the first call to this method rather than when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test comes before any unboxing, so an unknown tag such as "layout/missing_0" gives
    // 0 instead of a NullPointerException; a found Integer is unboxed to the resource id.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a numeric variable id into the variable's name. For example, 13 gives "item" and 33
   * gives "viewModel". Any id outside 0 to 34 gives null, with no fallback.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a key it does not hold; that null is passed straight on.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    // The name is returned as stored, with no prefix or formatting, so callers receive exactly the
    // strings put in InnerBrLookup.
    return tmpVal;
  }

  /**
   * Reports the other mappers this one depends on: always a list holding exactly one new instance
   * of the library mapper named below. A fresh list and a fresh instance are created on every
   * call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single element added, so the list's backing array is never resized.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is needed because that class has the same simple name,
    // DataBinderMapperImpl, as this one.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The list is mutable and belongs to the caller; this class keeps no reference to it.
    return result;
  }

  /**
   * Holds variable names by numeric id for convertBrIdToString. Being a static nested class, its
   * table is built only when sKeys is first read, not when DataBinderMapperImpl loads.
   */
  private static class InnerBrLookup {
    /**
     * 35 slots for ids 0 to 34. The puts run in ascending key order, so each one appends at the
     * end of the sorted key array instead of shifting entries.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(35);

    static {
      // Id 0 holds "_all", so 0 is a present id in this table, not an absent one, and
      // convertBrIdToString(0) returns that string.
      sKeys.put(0, "_all");
      // From id 1 the names run in character-code order, e.g. "activity" 1, "adapter" 2,
      // "backgroundUrl" 3. Inserting a name in that order would renumber every later id.
      sKeys.put(1, "activity");
      sKeys.put(2, "adapter");
      sKeys.put(3, "backgroundUrl");
      sKeys.put(4, "channel");
      sKeys.put(5, "displayTvShowName");
      sKeys.put(6, "filtersAdapter");
      sKeys.put(7, "fixedWidth");
      sKeys.put(8, "format");
      sKeys.put(9, "fragment");
      sKeys.put(10, "isCollapsed");
      sKeys.put(11, "isExpanded");
      sKeys.put(12, "isLongForm");
      // Ids 13 to 16 show the ordering: "item", "itemInfo", "itemWidth", "itemsAdapter". Capital
      // letters sort before lowercase ones, so "I" and "W" come before "s".
      sKeys.put(13, "item");
      sKeys.put(14, "itemInfo");
      sKeys.put(15, "itemWidth");
      sKeys.put(16, "itemsAdapter");
      sKeys.put(17, "nextEpisode");
      sKeys.put(18, "option");
      sKeys.put(19, "profile");
      sKeys.put(20, "program");
      sKeys.put(21, "progress");
      sKeys.put(22, "screen");
      sKeys.put(23, "selectedChannelId");
      sKeys.put(24, "selectedDate");
      // Ids 23 to 30 are the "selected…" names, kept together by the shared prefix; "selectedItem"
      // is 25.
      sKeys.put(25, "selectedItem");
      sKeys.put(26, "selectedLanguage");
      sKeys.put(27, "selectedMovie");
      sKeys.put(28, "selectedOption");
      sKeys.put(29, "selectedSection");
      sKeys.put(30, "selectedTab");
      sKeys.put(31, "title");
      sKeys.put(32, "useInGrid");
      // "viewModel" is 33. Lookups are by exact id, so the name's position matters only for the
      // numbers it receives.
      sKeys.put(33, "viewModel");
      // 34 is the highest id. A lookup of 35, or of any negative id, finds nothing and returns
      // null.
      sKeys.put(34, "watchedProgress");
    }
  }

  /**
   * Maps each exact tag string to its layout resource id for getLayoutId. Like InnerBrLookup, its
   * table is built on first use of sKeys rather than when the outer class loads.
   */
  private static class InnerLayoutIdLookup {
    /**
     * An initial capacity of 169 is rounded up to 256 buckets, and at the default load factor of
     * 0.75 that allows 192 entries before a rehash. The 169 puts below therefore never trigger
     * one.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(169);

    static {
      // Keys are the same literals the switch methods compare against. Following the result back
      // through INTERNAL_LAYOUT_ID_LOOKUP ends at the right case: "layout/activity_apps_list_0"
      // gives R.layout.activity_apps_list, which gives 1.
      sKeys.put("layout/activity_apps_list_0", com.belvofen.webtv.client.R.layout.activity_apps_list);
      sKeys.put("layout/activity_system_launcher_0", com.belvofen.webtv.client.R.layout.activity_system_launcher);
      sKeys.put("layout/activity_ui_switcher_0", com.belvofen.webtv.client.R.layout.activity_ui_switcher);
      sKeys.put("layout/dialog_ellas_track_selection_0", com.belvofen.webtv.client.R.layout.dialog_ellas_track_selection);
      sKeys.put("layout/dialog_future_track_selection_0", com.belvofen.webtv.client.R.layout.dialog_future_track_selection);
      sKeys.put("layout/dialog_future_track_selection_item_0", com.belvofen.webtv.client.R.layout.dialog_future_track_selection_item);
      sKeys.put("layout/fragment_auth_error_simple_0", com.belvofen.webtv.client.R.layout.fragment_auth_error_simple);
      sKeys.put("layout/fragment_ellas_auth_0", com.belvofen.webtv.client.R.layout.fragment_ellas_auth);
      sKeys.put("layout/fragment_ellas_auth_password_0", com.belvofen.webtv.client.R.layout.fragment_ellas_auth_password);
      sKeys.put("layout/fragment_ellas_device_auth_0", com.belvofen.webtv.client.R.layout.fragment_ellas_device_auth);
      sKeys.put("layout/fragment_ellas_email_otp_auth_0", com.belvofen.webtv.client.R.layout.fragment_ellas_email_otp_auth);
      sKeys.put("layout/fragment_ellas_epg_0", com.belvofen.webtv.client.R.layout.fragment_ellas_epg);
      sKeys.put("layout/fragment_ellas_epg_dialog_0", com.belvofen.webtv.client.R.layout.fragment_ellas_epg_dialog);
      sKeys.put("layout/fragment_ellas_favorites_catalog_0", com.belvofen.webtv.client.R.layout.fragment_ellas_favorites_catalog);
      sKeys.put("layout/fragment_ellas_home_0", com.belvofen.webtv.client.R.layout.fragment_ellas_home);
      sKeys.put("layout/fragment_ellas_list_0", com.belvofen.webtv.client.R.layout.fragment_ellas_list);
      sKeys.put("layout/fragment_ellas_movie_details_0", com.belvofen.webtv.client.R.layout.fragment_ellas_movie_details);
      sKeys.put("layout/fragment_ellas_movie_genres_0", com.belvofen.webtv.client.R.layout.fragment_ellas_movie_genres);
      sKeys.put("layout/fragment_ellas_movies_catalog_0", com.belvofen.webtv.client.R.layout.fragment_ellas_movies_catalog);
      sKeys.put("layout/fragment_ellas_my_account_0", com.belvofen.webtv.client.R.layout.fragment_ellas_my_account);
      // The tag string here must be identical to the literal in case 21, or getLayoutId and
      // getDataBinder would disagree about this layout.
      sKeys.put("layout/fragment_ellas_my_account_log_in_on_other_devices_0", com.belvofen.webtv.client.R.layout.fragment_ellas_my_account_log_in_on_other_devices);
      sKeys.put("layout/fragment_ellas_playback_catalog_root_0", com.belvofen.webtv.client.R.layout.fragment_ellas_playback_catalog_root);
      sKeys.put("layout/fragment_ellas_radio_catalog_0", com.belvofen.webtv.client.R.layout.fragment_ellas_radio_catalog);
      sKeys.put("layout/fragment_ellas_radio_playback_0", com.belvofen.webtv.client.R.layout.fragment_ellas_radio_playback);
      sKeys.put("layout/fragment_ellas_radio_playback_catalog_0", com.belvofen.webtv.client.R.layout.fragment_ellas_radio_playback_catalog);
      sKeys.put("layout/fragment_ellas_recording_details_0", com.belvofen.webtv.client.R.layout.fragment_ellas_recording_details);
      sKeys.put("layout/fragment_ellas_recording_playback_0", com.belvofen.webtv.client.R.layout.fragment_ellas_recording_playback);
      sKeys.put("layout/fragment_ellas_recordings_catalog_0", com.belvofen.webtv.client.R.layout.fragment_ellas_recordings_catalog);
      sKeys.put("layout/fragment_ellas_register_email_0", com.belvofen.webtv.client.R.layout.fragment_ellas_register_email);
      sKeys.put("layout/fragment_ellas_scheduled_recordings_dialog_0", com.belvofen.webtv.client.R.layout.fragment_ellas_scheduled_recordings_dialog);
      sKeys.put("layout/fragment_ellas_search_0", com.belvofen.webtv.client.R.layout.fragment_ellas_search);
      sKeys.put("layout/fragment_ellas_settings_0", com.belvofen.webtv.client.R.layout.fragment_ellas_settings);
      sKeys.put("layout/fragment_ellas_subscription_details_0", com.belvofen.webtv.client.R.layout.fragment_ellas_subscription_details);
      sKeys.put("layout/fragment_ellas_support_0", com.belvofen.webtv.client.R.layout.fragment_ellas_support);
      sKeys.put("layout/fragment_ellas_tutorials_0", com.belvofen.webtv.client.R.layout.fragment_ellas_tutorials);
      sKeys.put("layout/fragment_ellas_tv_catalog_0", com.belvofen.webtv.client.R.layout.fragment_ellas_tv_catalog);
      sKeys.put("layout/fragment_ellas_tv_program_playback_0", com.belvofen.webtv.client.R.layout.fragment_ellas_tv_program_playback);
      sKeys.put("layout/fragment_ellas_tv_show_catalog_0", com.belvofen.webtv.client.R.layout.fragment_ellas_tv_show_catalog);
      sKeys.put("layout/fragment_ellas_tv_show_details_0", com.belvofen.webtv.client.R.layout.fragment_ellas_tv_show_details);
      sKeys.put("layout/fragment_ellas_tv_show_list_0", com.belvofen.webtv.client.R.layout.fragment_ellas_tv_show_list);
      sKeys.put("layout/fragment_ellas_voucher_auth_0", com.belvofen.webtv.client.R.layout.fragment_ellas_voucher_auth);
      sKeys.put("layout/fragment_email_authorization_0", com.belvofen.webtv.client.R.layout.fragment_email_authorization);
      sKeys.put("layout/fragment_email_code_authorization_0", com.belvofen.webtv.client.R.layout.fragment_email_code_authorization);
      sKeys.put("layout/fragment_future_apps_catalog_0", com.belvofen.webtv.client.R.layout.fragment_future_apps_catalog);
      sKeys.put("layout/fragment_future_auth_0", com.belvofen.webtv.client.R.layout.fragment_future_auth);
      sKeys.put("layout/fragment_future_auth_completed_0", com.belvofen.webtv.client.R.layout.fragment_future_auth_completed);
      sKeys.put("layout/fragment_future_auth_device_0", com.belvofen.webtv.client.R.layout.fragment_future_auth_device);
      sKeys.put("layout/fragment_future_auth_email_0", com.belvofen.webtv.client.R.layout.fragment_future_auth_email);
      sKeys.put("layout/fragment_future_auth_error_0", com.belvofen.webtv.client.R.layout.fragment_future_auth_error);
      // "layout/fragment_future_auth_otp_0" leads through its resource id to 50, the last number
      // handled by internalGetViewDataBinding0.
      sKeys.put("layout/fragment_future_auth_otp_0", com.belvofen.webtv.client.R.layout.fragment_future_auth_otp);
      // "layout/fragment_future_auth_password_0" leads to 51, so a round trip from this tag
      // crosses into internalGetViewDataBinding1.
      sKeys.put("layout/fragment_future_auth_password_0", com.belvofen.webtv.client.R.layout.fragment_future_auth_password);
      sKeys.put("layout/fragment_future_auth_voucher_0", com.belvofen.webtv.client.R.layout.fragment_future_auth_voucher);
      sKeys.put("layout/fragment_future_details_0", com.belvofen.webtv.client.R.layout.fragment_future_details);
      sKeys.put("layout/fragment_future_favorites_catalog_0", com.belvofen.webtv.client.R.layout.fragment_future_favorites_catalog);
      sKeys.put("layout/fragment_future_home_0", com.belvofen.webtv.client.R.layout.fragment_future_home);
      sKeys.put("layout/fragment_future_main_0", com.belvofen.webtv.client.R.layout.fragment_future_main);
      sKeys.put("layout/fragment_future_main_footer_0", com.belvofen.webtv.client.R.layout.fragment_future_main_footer);
      sKeys.put("layout/fragment_future_main_header_0", com.belvofen.webtv.client.R.layout.fragment_future_main_header);
      // Uses the same "palyback" spelling as the resource name and the case literal; a tag spelled
      // any other way returns 0 from getLayoutId.
      sKeys.put("layout/fragment_future_movie_trailer_palyback_0", com.belvofen.webtv.client.R.layout.fragment_future_movie_trailer_palyback);
      sKeys.put("layout/fragment_future_movies_catalog_0", com.belvofen.webtv.client.R.layout.fragment_future_movies_catalog);
      sKeys.put("layout/fragment_future_my_account_0", com.belvofen.webtv.client.R.layout.fragment_future_my_account);
      sKeys.put("layout/fragment_future_npvr_0", com.belvofen.webtv.client.R.layout.fragment_future_npvr);
      sKeys.put("layout/fragment_future_playback_catalog_0", com.belvofen.webtv.client.R.layout.fragment_future_playback_catalog);
      sKeys.put("layout/fragment_future_playback_catalog_root_0", com.belvofen.webtv.client.R.layout.fragment_future_playback_catalog_root);
      sKeys.put("layout/fragment_future_recording_details_0", com.belvofen.webtv.client.R.layout.fragment_future_recording_details);
      sKeys.put("layout/fragment_future_recording_playback_0", com.belvofen.webtv.client.R.layout.fragment_future_recording_playback);
      sKeys.put("layout/fragment_future_register_email_0", com.belvofen.webtv.client.R.layout.fragment_future_register_email);
      sKeys.put("layout/fragment_future_search_0", com.belvofen.webtv.client.R.layout.fragment_future_search);
      sKeys.put("layout/fragment_future_settings_0", com.belvofen.webtv.client.R.layout.fragment_future_settings);
      sKeys.put("layout/fragment_future_settings_option_0", com.belvofen.webtv.client.R.layout.fragment_future_settings_option);
      sKeys.put("layout/fragment_future_support_header_0", com.belvofen.webtv.client.R.layout.fragment_future_support_header);
      sKeys.put("layout/fragment_future_support_info_0", com.belvofen.webtv.client.R.layout.fragment_future_support_info);
      sKeys.put("layout/fragment_future_tv_catalog_0", com.belvofen.webtv.client.R.layout.fragment_future_tv_catalog);
      sKeys.put("layout/fragment_future_tv_program_playback_0", com.belvofen.webtv.client.R.layout.fragment_future_tv_program_playback);
      sKeys.put("layout/fragment_future_tv_show_trailer_playback_0", com.belvofen.webtv.client.R.layout.fragment_future_tv_show_trailer_playback);
      sKeys.put("layout/fragment_future_tv_shows_catalog_0", com.belvofen.webtv.client.R.layout.fragment_future_tv_shows_catalog);
      sKeys.put("layout/fragment_future_voucher_activation_0", com.belvofen.webtv.client.R.layout.fragment_future_voucher_activation);
      sKeys.put("layout/future_row_presenter_0", com.belvofen.webtv.client.R.layout.future_row_presenter);
      sKeys.put("layout/future_row_promos_0", com.belvofen.webtv.client.R.layout.future_row_promos);
      sKeys.put("layout/item_ellas_movie_0", com.belvofen.webtv.client.R.layout.item_ellas_movie);
      sKeys.put("layout/item_ellas_movie_genre_0", com.belvofen.webtv.client.R.layout.item_ellas_movie_genre);
      sKeys.put("layout/item_ellas_related_movie_0", com.belvofen.webtv.client.R.layout.item_ellas_related_movie);
      sKeys.put("layout/item_ellas_tv_show_0", com.belvofen.webtv.client.R.layout.item_ellas_tv_show);
      sKeys.put("layout/item_ellas_tv_show_catalog_0", com.belvofen.webtv.client.R.layout.item_ellas_tv_show_catalog);
      sKeys.put("layout/item_ellas_tv_show_details_0", com.belvofen.webtv.client.R.layout.item_ellas_tv_show_details);
      sKeys.put("layout/item_ellas_tv_show_details_section_0", com.belvofen.webtv.client.R.layout.item_ellas_tv_show_details_section);
      sKeys.put("layout/item_ellas_tv_show_episode_0", com.belvofen.webtv.client.R.layout.item_ellas_tv_show_episode);
      sKeys.put("layout/item_ui_type_selector_0", com.belvofen.webtv.client.R.layout.item_ui_type_selector);
      sKeys.put("layout/presenter_future_auth_method_0", com.belvofen.webtv.client.R.layout.presenter_future_auth_method);
      // The key keeps the "_view" part of the layout name before "_0", as the case for number 90
      // expects.
      sKeys.put("layout/tutorial_playback_footer_view_0", com.belvofen.webtv.client.R.layout.tutorial_playback_footer_view);
      sKeys.put("layout/view_ellas_action_0", com.belvofen.webtv.client.R.layout.view_ellas_action);
      sKeys.put("layout/view_ellas_auth_method_0", com.belvofen.webtv.client.R.layout.view_ellas_auth_method);
      sKeys.put("layout/view_ellas_clock_0", com.belvofen.webtv.client.R.layout.view_ellas_clock);
      sKeys.put("layout/view_ellas_epg_channel_0", com.belvofen.webtv.client.R.layout.view_ellas_epg_channel);
      sKeys.put("layout/view_ellas_epg_date_0", com.belvofen.webtv.client.R.layout.view_ellas_epg_date);
      sKeys.put("layout/view_ellas_epg_dialog_date_0", com.belvofen.webtv.client.R.layout.view_ellas_epg_dialog_date);
      sKeys.put("layout/view_ellas_epg_dialog_program_0", com.belvofen.webtv.client.R.layout.view_ellas_epg_dialog_program);
      sKeys.put("layout/view_ellas_epg_program_0", com.belvofen.webtv.client.R.layout.view_ellas_epg_program);
      sKeys.put("layout/view_ellas_episode_playback_footer_0", com.belvofen.webtv.client.R.layout.view_ellas_episode_playback_footer);
      // The last tag leading to block 1, via internal number 100.
      sKeys.put("layout/view_ellas_home_filter_row_0", com.belvofen.webtv.client.R.layout.view_ellas_home_filter_row);
      // The first tag leading to block 2, via internal number 101.
      sKeys.put("layout/view_ellas_home_item_filter_option_0", com.belvofen.webtv.client.R.layout.view_ellas_home_item_filter_option);
      sKeys.put("layout/view_ellas_home_row_0", com.belvofen.webtv.client.R.layout.view_ellas_home_row);
      sKeys.put("layout/view_ellas_home_tv_channel_playback_0", com.belvofen.webtv.client.R.layout.view_ellas_home_tv_channel_playback);
      sKeys.put("layout/view_ellas_item_radio_channel_0", com.belvofen.webtv.client.R.layout.view_ellas_item_radio_channel);
      sKeys.put("layout/view_ellas_item_tv_channel_0", com.belvofen.webtv.client.R.layout.view_ellas_item_tv_channel);
      sKeys.put("layout/view_ellas_item_tv_show_0", com.belvofen.webtv.client.R.layout.view_ellas_item_tv_show);
      sKeys.put("layout/view_ellas_movie_0", com.belvofen.webtv.client.R.layout.view_ellas_movie);
      sKeys.put("layout/view_ellas_movie_finishing_0", com.belvofen.webtv.client.R.layout.view_ellas_movie_finishing);
      sKeys.put("layout/view_ellas_movie_playback_footer_0", com.belvofen.webtv.client.R.layout.view_ellas_movie_playback_footer);
      sKeys.put("layout/view_ellas_my_account_customer_0", com.belvofen.webtv.client.R.layout.view_ellas_my_account_customer);
      sKeys.put("layout/view_ellas_my_account_subscription_0", com.belvofen.webtv.client.R.layout.view_ellas_my_account_subscription);
      sKeys.put("layout/view_ellas_my_account_subscription_details_header_0", com.belvofen.webtv.client.R.layout.view_ellas_my_account_subscription_details_header);
      sKeys.put("layout/view_ellas_playback_category_radio_channel_0", com.belvofen.webtv.client.R.layout.view_ellas_playback_category_radio_channel);
      sKeys.put("layout/view_ellas_radio_channel_0", com.belvofen.webtv.client.R.layout.view_ellas_radio_channel);
      sKeys.put("layout/view_ellas_radio_channel_grid_0", com.belvofen.webtv.client.R.layout.view_ellas_radio_channel_grid);
      sKeys.put("layout/view_ellas_radio_playback_footer_0", com.belvofen.webtv.client.R.layout.view_ellas_radio_playback_footer);
      sKeys.put("layout/view_ellas_recording_item_0", com.belvofen.webtv.client.R.layout.view_ellas_recording_item);
      sKeys.put("layout/view_ellas_recordings_tab_0", com.belvofen.webtv.client.R.layout.view_ellas_recordings_tab);
      sKeys.put("layout/view_ellas_row_0", com.belvofen.webtv.client.R.layout.view_ellas_row);
      // Keyed by the resource whose binding class carries "Binding" twice; the key follows the
      // layout name alone.
      sKeys.put("layout/view_ellas_scheduled_binding_0", com.belvofen.webtv.client.R.layout.view_ellas_scheduled_binding);
      sKeys.put("layout/view_ellas_section_0", com.belvofen.webtv.client.R.layout.view_ellas_section);
      sKeys.put("layout/view_ellas_settings_item_0", com.belvofen.webtv.client.R.layout.view_ellas_settings_item);
      sKeys.put("layout/view_ellas_settings_item_selector_0", com.belvofen.webtv.client.R.layout.view_ellas_settings_item_selector);
      sKeys.put("layout/view_ellas_settings_item_switch_0", com.belvofen.webtv.client.R.layout.view_ellas_settings_item_switch);
      sKeys.put("layout/view_ellas_settings_subtitles_item_0", com.belvofen.webtv.client.R.layout.view_ellas_settings_subtitles_item);
      sKeys.put("layout/view_ellas_tutorial_0", com.belvofen.webtv.client.R.layout.view_ellas_tutorial);
      sKeys.put("layout/view_ellas_tutorial_language_0", com.belvofen.webtv.client.R.layout.view_ellas_tutorial_language);
      sKeys.put("layout/view_ellas_tv_channel_0", com.belvofen.webtv.client.R.layout.view_ellas_tv_channel);
      sKeys.put("layout/view_ellas_tv_channel_grid_0", com.belvofen.webtv.client.R.layout.view_ellas_tv_channel_grid);
      sKeys.put("layout/view_ellas_tv_guide_footer_0", com.belvofen.webtv.client.R.layout.view_ellas_tv_guide_footer);
      sKeys.put("layout/view_ellas_tv_playback_footer_0", com.belvofen.webtv.client.R.layout.view_ellas_tv_playback_footer);
      sKeys.put("layout/view_future_account_details_option_0", com.belvofen.webtv.client.R.layout.view_future_account_details_option);
      sKeys.put("layout/view_future_app_item_0", com.belvofen.webtv.client.R.layout.view_future_app_item);
      sKeys.put("layout/view_future_epg_info_0", com.belvofen.webtv.client.R.layout.view_future_epg_info);
      sKeys.put("layout/view_future_episode_playback_footer_0", com.belvofen.webtv.client.R.layout.view_future_episode_playback_footer);
      sKeys.put("layout/view_future_main_logo_0", com.belvofen.webtv.client.R.layout.view_future_main_logo);
      sKeys.put("layout/view_future_movie_0", com.belvofen.webtv.client.R.layout.view_future_movie);
      sKeys.put("layout/view_future_movie_details_0", com.belvofen.webtv.client.R.layout.view_future_movie_details);
      sKeys.put("layout/view_future_movie_playback_footer_0", com.belvofen.webtv.client.R.layout.view_future_movie_playback_footer);
      sKeys.put("layout/view_future_playback_catalog_back_0", com.belvofen.webtv.client.R.layout.view_future_playback_catalog_back);
      sKeys.put("layout/view_future_playback_catalog_catalog_category_0", com.belvofen.webtv.client.R.layout.view_future_playback_catalog_catalog_category);
      sKeys.put("layout/view_future_playback_catalog_category_0", com.belvofen.webtv.client.R.layout.view_future_playback_catalog_category);
      sKeys.put("layout/view_future_playback_catalog_country_0", com.belvofen.webtv.client.R.layout.view_future_playback_catalog_country);
      sKeys.put("layout/view_future_playback_catalog_genre_0", com.belvofen.webtv.client.R.layout.view_future_playback_catalog_genre);
      sKeys.put("layout/view_future_playback_catalog_language_0", com.belvofen.webtv.client.R.layout.view_future_playback_catalog_language);
      sKeys.put("layout/view_future_playback_catalog_tv_channel_0", com.belvofen.webtv.client.R.layout.view_future_playback_catalog_tv_channel);
      sKeys.put("layout/view_future_promo_0", com.belvofen.webtv.client.R.layout.view_future_promo);
      sKeys.put("layout/view_future_recorded_tv_program_0", com.belvofen.webtv.client.R.layout.view_future_recorded_tv_program);
      sKeys.put("layout/view_future_row_sections_0", com.belvofen.webtv.client.R.layout.view_future_row_sections);
      // Leads to 150, the last number of block 2.
      sKeys.put("layout/view_future_scheduled_recording_tv_program_0", com.belvofen.webtv.client.R.layout.view_future_scheduled_recording_tv_program);
      // Leads to 151, the first number of block 3.
      sKeys.put("layout/view_future_season_details_0", com.belvofen.webtv.client.R.layout.view_future_season_details);
      sKeys.put("layout/view_future_section_0", com.belvofen.webtv.client.R.layout.view_future_section);
      sKeys.put("layout/view_future_settings_item_0", com.belvofen.webtv.client.R.layout.view_future_settings_item);
      sKeys.put("layout/view_future_settings_item_selector_0", com.belvofen.webtv.client.R.layout.view_future_settings_item_selector);
      sKeys.put("layout/view_future_settings_item_switch_0", com.belvofen.webtv.client.R.layout.view_future_settings_item_switch);
      sKeys.put("layout/view_future_settings_subtitles_item_0", com.belvofen.webtv.client.R.layout.view_future_settings_subtitles_item);
      sKeys.put("layout/view_future_subscription_0", com.belvofen.webtv.client.R.layout.view_future_subscription);
      sKeys.put("layout/view_future_tv_channel_0", com.belvofen.webtv.client.R.layout.view_future_tv_channel);
      sKeys.put("layout/view_future_tv_playback_actions_guide_footer_0", com.belvofen.webtv.client.R.layout.view_future_tv_playback_actions_guide_footer);
      sKeys.put("layout/view_future_tv_playback_footer_0", com.belvofen.webtv.client.R.layout.view_future_tv_playback_footer);
      sKeys.put("layout/view_future_tv_show_details_0", com.belvofen.webtv.client.R.layout.view_future_tv_show_details);
      sKeys.put("layout/view_future_tv_show_episode_0", com.belvofen.webtv.client.R.layout.view_future_tv_show_episode);
      sKeys.put("layout/view_future_tv_show_season_0", com.belvofen.webtv.client.R.layout.view_future_tv_show_season);
      sKeys.put("layout/view_launcher_app_presenter_0", com.belvofen.webtv.client.R.layout.view_launcher_app_presenter);
      sKeys.put("layout/view_movie_playback_finishing_ellas_0", com.belvofen.webtv.client.R.layout.view_movie_playback_finishing_ellas);
      sKeys.put("layout/view_playback_finishing_future_0", com.belvofen.webtv.client.R.layout.view_playback_finishing_future);
      sKeys.put("layout/view_splash_screen_future_0", com.belvofen.webtv.client.R.layout.view_splash_screen_future);
      sKeys.put("layout/view_tv_show_playback_finishing_ellas_0", com.belvofen.webtv.client.R.layout.view_tv_show_playback_finishing_ellas);
      // The 169th entry, matching the 169 numbers and the 169 sparse-table puts. If any one table
      // has a different count, at least one layout is missing from it.
      sKeys.put("layout/view_tv_show_playback_finishing_future_0", com.belvofen.webtv.client.R.layout.view_tv_show_playback_finishing_future);
    }
  }
}
