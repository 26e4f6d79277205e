// Stand-in for the maker's stark API library: hands out its API clients.
package stark.common.apis;

public class ApiManager {
    private static final HumanApi sHumanApi = new HumanApi();

    public static HumanApi humanApi() {
        return sHumanApi;
    }
}
