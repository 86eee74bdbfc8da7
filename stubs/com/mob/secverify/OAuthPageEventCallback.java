// Stand-in for Mob one-key sign-in's page event hooks (a vendor sign-in service's page): no page opens, so none fire.
package com.mob.secverify;

public abstract class OAuthPageEventCallback {
    public abstract void initCallback(OAuthPageEventResultCallback callback);

    public interface PageOpenedCallback {
        void handle();
    }

    public interface LoginBtnClickedCallback {
        void handle();
    }

    public interface AgreementPageClosedCallback {
        void handle();
    }

    public interface AgreementClickedCallback {
        void handle();
    }

    public interface CusAgreement1ClickedCallback {
        void handle();
    }

    public interface CusAgreement2ClickedCallback {
        void handle();
    }

    public interface CheckboxStatusChangedCallback {
        void handle(boolean isChecked);
    }

    public interface PageClosedCallback {
        void handle();
    }

    /** Holds the hooks the app registers; the stand-in never calls them. */
    public static class OAuthPageEventResultCallback {
        PageOpenedCallback pageOpened;
        LoginBtnClickedCallback loginBtnClicked;
        AgreementPageClosedCallback agreementPageClosed;
        AgreementClickedCallback agreementClicked;
        CusAgreement1ClickedCallback cusAgreement1Clicked;
        CusAgreement2ClickedCallback cusAgreement2Clicked;
        CheckboxStatusChangedCallback checkboxStatusChanged;
        PageClosedCallback pageClosed;

        public void pageOpenCallback(PageOpenedCallback c) {
            pageOpened = c;
        }

        public void loginBtnClickedCallback(LoginBtnClickedCallback c) {
            loginBtnClicked = c;
        }

        public void agreementPageClosedCallback(AgreementPageClosedCallback c) {
            agreementPageClosed = c;
        }

        public void agreementPageOpenedCallback(AgreementClickedCallback c) {
            agreementClicked = c;
        }

        public void cusAgreement1ClickedCallback(CusAgreement1ClickedCallback c) {
            cusAgreement1Clicked = c;
        }

        public void cusAgreement2ClickedCallback(CusAgreement2ClickedCallback c) {
            cusAgreement2Clicked = c;
        }

        public void checkboxStatusChangedCallback(CheckboxStatusChangedCallback c) {
            checkboxStatusChanged = c;
        }

        public void pageCloseCallback(PageClosedCallback c) {
            pageClosed = c;
        }
    }
}
