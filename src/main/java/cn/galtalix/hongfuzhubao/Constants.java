package cn.galtalix.hongfuzhubao;

/**
 * 常量配置汇总类
 */
public final class Constants {
    /**
     * Private constructor, so this holder of nested constant groups is never instantiated.
     */
    private Constants() {
    }

    /**
     * AuthController类的常量定义类
     */
    public static final class Auth {
        private Auth() {
        }

    }

    /**
     * HttpClient类的常量定义类
     */
    public static final class Http {
        /**
         * Port of the REST server; the one setting that points the app at a server on this machine.
         */
        public static final int PORT = 8765;
        /**
         * Endpoint that the RestAdapter is built with.
         */
        public static final String BASE_URL = "http://localhost:" + PORT;
    }

    /**
     * preferences文件配置类
     */
    public static final class Prefs {

    }

    /**
     * 如何从页面中提取出图片的方式
     */
    public static final class ImageSource {

    }

    /**
     * 获取VerifyCodeController提供的验证码接口
     */
    public static final class VerifyCodeType {
    }

    /**
     * 请求代码类
     */
    public static final class RequestCode {
    }

    /**
     * 页面之间传输数据的键值配置类
     */
    public static final class Extra {
        /**
         * Not instantiable; only the nested keys are meant to be used.
         */
        private Extra() {
        }
    }
}
