package com.amazonaws.amplify.generated.graphql;

/** The AppSync query for the app's panel base URL (generated code in the app; only its data shape is read). */
public final class GetSmartersProQuery {

    public static class Data {
        public final SmartersPro smartersPro;

        public Data(SmartersPro smartersPro) {
            this.smartersPro = smartersPro;
        }
    }

    /**
     * Only baseUrl is read from the query's result, so this shape carries no other field.
     */
    public static class SmartersPro {
        public final String baseUrl;

        public SmartersPro(String baseUrl) {
            this.baseUrl = baseUrl;
        }
    }
}
