/*
 * Defines the closed set of navigation destinations the app can emit as events. Because
 * NavigationEvent's constructor is private, only the nested classes can extend it, so a handler
 * can branch on the concrete type. Destinations without data are singletons reached through their
 * instance field and compared by identity. Destinations that carry data define value equality over
 * their fields, so two events built from equal arguments are equal and hash alike.
 */
package navigation;

import it.brisalix.espresso.data.model.map.PlaceData;
import it.brisalix.espresso.data.model.profile.User;
import it.brisalix.espresso.global.enumeration.ForgotType;
import it.brisalix.espresso.global.enumeration.ProfileEditSection;

import kotlin.jvm.internal.Intrinsics;

public abstract class NavigationEvent {
    /**
     * Private, so only the classes nested here can extend NavigationEvent.
     */
    private NavigationEvent() {
    }

    /**
     * Opens the privacy page with the given title; the url is fixed in the constructor and is the
     * same for every instance.
     */
    public static final class PrivacyActivityNavigation extends NavigationEvent {
        public final String title;
        public final String url;

        public PrivacyActivityNavigation(String title) {
            super();
            this.title = title;
            this.url = "https://privacy-site.example/privacy-policy";
        }

        @Override
        public final String toString() {
            return "PrivacyActivityNavigation(title=" + this.title + ", url=" + this.url + ')';
        }

        @Override
        public final int hashCode() {
            // Combines the two fields as 31 * title hash + url hash; title must be non-null here,
            // since its hashCode is called directly.
            return this.title.hashCode() * 31 + this.url.hashCode();
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            } else if (!(obj instanceof PrivacyActivityNavigation)) {
                return false;
            } else {
                String data = ((PrivacyActivityNavigation) obj).title;
                if (!Intrinsics.areEqual(this.title, data)) {
                    return false;
                } else {
                    data = ((PrivacyActivityNavigation) obj).url;
                    return Intrinsics.areEqual(this.url, data);
                }
            }
        }
    }

    /**
     * Data-free singleton: it keeps identity equality, which is enough because the private
     * constructor allows only this one instance.
     */
    public static final class OnboardingNavigation extends NavigationEvent {
        public static final OnboardingNavigation instance;

        static {
            instance = new OnboardingNavigation();
        }

        private OnboardingNavigation() {
        }
    }

    /**
     * Same singleton pattern; the static initializer builds the instance on first use of the
     * class.
     */
    public static final class HomeNavigation extends NavigationEvent {
        public static final HomeNavigation instance;

        static {
            instance = new HomeNavigation();
        }

        private HomeNavigation() {
        }
    }

    public static final class AuthNavigation extends NavigationEvent {
        public static final AuthNavigation instance;

        static {
            instance = new AuthNavigation();
        }

        private AuthNavigation() {
        }
    }

    /**
     * Carries which forgotten-credential flow to open; forgotType must not be null.
     */
    public static final class ForgotPasswordActivityNavigation extends NavigationEvent {
        public final ForgotType forgotType;

        public ForgotPasswordActivityNavigation(ForgotType forgotType) {
            super();
            Intrinsics.checkNotNullParameter(forgotType, "forgotType");
            this.forgotType = forgotType;
        }

        /**
         * Defaults to ForgotType.PASSWORD.
         */
        public ForgotPasswordActivityNavigation() {
            this(ForgotType.PASSWORD);
        }

        @Override
        public final String toString() {
            return "ForgotPasswordActivityNavigation(forgotType=" + this.forgotType + ')';
        }

        @Override
        public final int hashCode() {
            return this.forgotType.hashCode();
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            } else if (!(obj instanceof ForgotPasswordActivityNavigation)) {
                return false;
            } else {
                ForgotType data = ((ForgotPasswordActivityNavigation) obj).forgotType;
                // Enum constants are unique, so == gives the same answer as equals.
                return this.forgotType == data;
            }
        }
    }

    /**
     * Data-free singleton; compare events against Splash.instance with ==.
     */
    public static final class Splash extends NavigationEvent {
        public static final Splash instance;

        static {
            instance = new Splash();
        }

        private Splash() {
        }
    }

    public static final class Wizard extends NavigationEvent {
        public static final Wizard instance;

        static {
            instance = new Wizard();
        }

        private Wizard() {
        }
    }

    public static final class Explore extends NavigationEvent {
        public static final Explore instance;

        static {
            instance = new Explore();
        }

        private Explore() {
        }
    }

    public static final class Search extends NavigationEvent {
        public static final Search instance;

        static {
            instance = new Search();
        }

        private Search() {
        }
    }

    public static final class Favorites extends NavigationEvent {
        public static final Favorites instance;

        static {
            instance = new Favorites();
        }

        private Favorites() {
        }
    }

    public static final class Settings extends NavigationEvent {
        public static final Settings instance;

        static {
            instance = new Settings();
        }

        private Settings() {
        }
    }

    /**
     * Opens profile editing for one section; currentUser may be null, while sectionToEdit is
     * checked.
     */
    public static final class EditProfileNavigation extends NavigationEvent {
        public final User currentUser;
        public final ProfileEditSection sectionToEdit;

        public EditProfileNavigation(User currentUser, ProfileEditSection sectionToEdit) {
            super();
            Intrinsics.checkNotNullParameter(sectionToEdit, "sectionToEdit");
            this.currentUser = currentUser;
            this.sectionToEdit = sectionToEdit;
        }

        @Override
        public final String toString() {
            return "EditProfileNavigation(currentUser=" + this.currentUser + ", sectionToEdit=" + this.sectionToEdit + ')';
        }

        @Override
        public final int hashCode() {
            // A null currentUser hashes as 0, as equals accepts it through areEqual.
            return (this.currentUser == null ? 0 : this.currentUser.hashCode()) * 31 + this.sectionToEdit.hashCode();
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            } else if (!(obj instanceof EditProfileNavigation)) {
                return false;
            } else if (!Intrinsics.areEqual(this.currentUser, ((EditProfileNavigation) obj).currentUser)) {
                return false;
            } else {
                ProfileEditSection data = ((EditProfileNavigation) obj).sectionToEdit;
                // Enum comparison by identity, as in ForgotPasswordActivityNavigation.
                return this.sectionToEdit == data;
            }
        }
    }

    /**
     * Data-free singleton; compare against Back.instance.
     */
    public final static class Back extends NavigationEvent {
        public static final Back instance;

        static {
            instance = new Back();
        }

        private Back() {
        }
    }

    public static final class Credits extends NavigationEvent {
        public static final Credits instance;

        static {
            instance = new Credits();
        }

        private Credits() {
        }
    }

    public static final class Welcome extends NavigationEvent {
        public static final Welcome instance;

        static {
            instance = new Welcome();
        }

        private Welcome() {
        }
    }

    /**
     * Carries the place to show; equals tolerates a null placeData through areEqual, but hashCode
     * calls placeData.hashCode() and needs it non-null.
     */
    public static final class PlaceDetailsActivityNavigation extends NavigationEvent {
        public final PlaceData placeData;

        public PlaceDetailsActivityNavigation(PlaceData placeData) {
            super();
            this.placeData = placeData;
        }

        @Override
        public final String toString() {
            return "PlaceDetailsActivityNavigation(placeData=" + this.placeData + ")";
        }

        @Override
        public final int hashCode() {
            return this.placeData.hashCode();
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof PlaceDetailsActivityNavigation)) {
                return false;
            } else {
                PlaceData otherPlaceData = ((PlaceDetailsActivityNavigation) other).placeData;
                return Intrinsics.areEqual(this.placeData, otherPlaceData);
            }
        }
    }

    /**
     * Data-free singleton; compare against Main.instance.
     */
    public static final class Main extends NavigationEvent {
        public static final Main instance;

        static {
            instance = new Main();
        }

        private Main() {
        }
    }

    /**
     * Data-free singleton; compare against Map.instance.
     */
    public static final class Map extends NavigationEvent {
        public static final Map instance;

        static {
            instance = new Map();
        }

        private Map() {
        }
    }

    /**
     * Data-free singleton; compare against Profile.instance.
     */
    public static final class Profile extends NavigationEvent {
        public static final Profile instance;

        static {
            instance = new Profile();
        }

        private Profile() {
        }
    }

    /**
     * Data-free singleton with no payload; compare against ForgotPasswordResult.instance.
     */
    public static final class ForgotPasswordResult extends NavigationEvent {
        public static final ForgotPasswordResult instance;

        static {
            instance = new ForgotPasswordResult();
        }

        private ForgotPasswordResult() {
        }
    }

    /**
     * Data-free singleton; compare against Login.instance.
     */
    public static final class Login extends NavigationEvent {
        public static final Login instance;

        static {
            instance = new Login();
        }

        private Login() {
        }
    }

    /**
     * Data-free singleton; compare against Register.instance.
     */
    public static final class Register extends NavigationEvent {
        public static final Register instance;

        static {
            instance = new Register();
        }

        private Register() {
        }
    }
}
