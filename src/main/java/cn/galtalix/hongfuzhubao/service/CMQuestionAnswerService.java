/*
 * Reads CMQuestionAnswer records from one path. The bare call returns everything, while the query
 * call narrows by a filter string, chosen fields and sort order, and pages with offset and limit.
 */
package cn.galtalix.hongfuzhubao.service;

import cn.galtalix.hongfuzhubao.wrapper.CMQuestionAnswerWrapper;

import retrofit.http.GET;
import retrofit.http.Query;

public interface CMQuestionAnswerService {

    public
    @GET("/v1/cm_question_answer")
    CMQuestionAnswerWrapper getCMQuestionAnswers();

    /**
     * offset and limit are primitive ints, so both always appear in the URL; for example,
     * offset=20&limit=10 asks for the third page of ten.
     */
    @GET("/v1/cm_question_answer")
    public CMQuestionAnswerWrapper queryCMQuestionAnswers(@Query("query") String query,
                                                          @Query("fields") String fields,
                                                          @Query("sortby") String sortby,
                                                          @Query("order") String order,
                                                          @Query("offset") int offset,
                                                          @Query("limit") int limit
    );


}
