/*
 * Retrofit GET for query suggestions, with the JSON body parsed by Gson into an untyped Object.
 */
package core.shared.network;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ConfigService {
    @GET("complete/search")
    Observable<Response<Object>> getSuggestions(@Query("client") String client, @Query("q") String query);
}
