/*
 * Declares the client side of the app's HTTP API as a Retrofit interface: each method maps one
 * POST path, resolved against the base URL the Retrofit instance is built with, to an RxJava
 * Observable. Most methods take a string map that Retrofit sends as form-encoded fields. The
 * parameterless methods send no fields, and upload posts a RequestBody the caller builds. Every
 * reply is declared as HttpResult wrapping a List, so the registered converter must turn each
 * response into that envelope; calls whose items the app does not read use Object as the item
 * type. The methods share no state, and no call depends on another having run first.
 */
package com.ellemex.yes.http;

import com.ellemex.yes.models.BankModel;
import com.ellemex.yes.models.BillDetailModel;
import com.ellemex.yes.models.CaseStepModel;
import com.ellemex.yes.models.CertifyResultModel;
import com.ellemex.yes.models.ChatRecordMdoel;
import com.ellemex.yes.models.City;
import com.ellemex.yes.models.ConfigModel;
import com.ellemex.yes.models.ConnectModel;
import com.ellemex.yes.models.FreeDetailModel;
import com.ellemex.yes.models.FreeQueryListModel;
import com.ellemex.yes.models.HttpResult;
import com.ellemex.yes.models.LawerOrGwModel;
import com.ellemex.yes.models.LawerOrderItemModel;
import com.ellemex.yes.models.MyCaseModle;
import com.ellemex.yes.models.MyClassicCaseModle;
import com.ellemex.yes.models.MyPrivilegeModel;
import com.ellemex.yes.models.MyRecommentModel;
import com.ellemex.yes.models.NewPreQueryListModel;
import com.ellemex.yes.models.NewQueryDetailModel;
import com.ellemex.yes.models.NoStartCaseModel;
import com.ellemex.yes.models.PartyDetailModel;
import com.ellemex.yes.models.PartyModel;
import com.ellemex.yes.models.PartyTypeModel;
import com.ellemex.yes.models.PreModel;
import com.ellemex.yes.models.PreSuccessModel;
import com.ellemex.yes.models.ReceptionDetailModel;
import com.ellemex.yes.models.ReceptionManagerModel;
import com.ellemex.yes.models.ReceptionRecordModel;
import com.ellemex.yes.models.RecordModel;
import com.ellemex.yes.models.ToRecommendModel;
import com.ellemex.yes.models.UploadModel;
import com.ellemex.yes.models.VersionModel;
import com.ellemex.yes.models.VipTempModel;
import com.ellemex.yes.models.WithDrawModel;
import com.ellemex.yes.models.home.ActionModel;
import com.ellemex.yes.models.home.BannerModel;
import com.ellemex.yes.models.home.CaseCategoryModel;
import com.ellemex.yes.models.home.CaseDetailModel;
import com.ellemex.yes.models.home.CommentItemModel;
import com.ellemex.yes.models.home.CommentServiceModel;
import com.ellemex.yes.models.home.ComputeModel;
import com.ellemex.yes.models.home.CourtDetailModel;
import com.ellemex.yes.models.home.CourtListModel;
import com.ellemex.yes.models.home.EcnomoicDetailModel;
import com.ellemex.yes.models.home.EcnomoicItemModel;
import com.ellemex.yes.models.home.HomeLawerModel;
import com.ellemex.yes.models.home.InfoModel;
import com.ellemex.yes.models.home.LoginModel;
import com.ellemex.yes.models.home.LowCompanyListModel;
import com.ellemex.yes.models.home.LowerDetailModel;
import com.ellemex.yes.models.home.LowerGoodAtModel;
import com.ellemex.yes.models.home.LowerListModel;
import com.ellemex.yes.models.home.MineModel;
import com.ellemex.yes.models.home.MyPersonMessageModel;
import com.ellemex.yes.models.home.NewInfoModel;
import com.ellemex.yes.models.home.PreDetailModel;
import com.ellemex.yes.models.home.ProviceModel;
import com.ellemex.yes.models.home.ScoreModel;
import com.ellemex.yes.models.home.ServiceModel;
import com.ellemex.yes.models.home.StepDetailModel;
import com.ellemex.yes.models.home.ToolsModel;
import com.ellemex.yes.models.message.MessageDetailModel;
import com.ellemex.yes.models.message.MessageListModel;
import com.ellemex.yes.models.pay.AlipayPayModel;
import com.ellemex.yes.models.pay.EnTrustResultModel;
import com.ellemex.yes.models.pay.PayResultModel;
import com.ellemex.yes.models.pay.WeixinPayModel;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface ApiService {
    /**
     * 发送短信验证码
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("sms/send")
    Observable<HttpResult<List<Object>>> sendCode(@FieldMap Map<String,String>params);

    /**
     * 登录
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("user/login")
    Observable<HttpResult<List<LoginModel>>> login(@FieldMap Map<String,String> params);

    /**
     * 获取分享链接
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("user/share_url")
    Observable<HttpResult<List<ToRecommendModel>>> recommend(@FieldMap Map<String,String> params);
    /**
     * 获取分类
     * @return
     */
    @POST("common/server_category")
    Observable<HttpResult<List<ServiceModel>>> getServiceLsit();
    /**
     * 服务分类
     * @return
     */
    @POST("common/law_case_category")
    Observable<HttpResult<List<CaseCategoryModel>>> getCateCategoryLsit();

    /**
     * 获取首页action列表
     * @return
     */
    @POST("index/functions")
    Observable<HttpResult<List<ActionModel>>> getAction();
    /**
     * 获取BANNER列表
     * @return
     */
    @POST("index/banner")
    Observable<HttpResult<List<BannerModel>>> getBanner();
    /**
     * 获取资讯列表
     * @return
     */
    @FormUrlEncoded
    @POST("index/cms")
    Observable<HttpResult<List<InfoModel>>> getInfo(@FieldMap Map<String,String> params);

    /**
     * 获得律所列表
     * @return
     */
    @POST("index/company")
    Observable<HttpResult<List<HomeLawerModel>>> getLaw();
    /**
     * 服务列表
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("law_case/my_case")
    Observable<HttpResult<List<MyCaseModle>>>myCase(@FieldMap Map<String,String>params);

    /**
     * 服务详情
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("law_case/detail")
    Observable<HttpResult<List<CaseDetailModel>>>detail(@FieldMap Map<String,String>params);

    /**
     * 服务新增
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("law_case/create")
    Observable<HttpResult<List<Object>>>create(@FieldMap Map<String,String>params);

    /**
     * 服务步骤
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("law_case/step")
    Observable<HttpResult<List<CaseStepModel>>>caseStepData(@FieldMap Map<String,String>params);

    /**
     * 执行服务步骤
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("law_case/execute")
    Observable<HttpResult<List<Object>>>stepExecute(@FieldMap Map<String,String>params);

    /**
     * 关注律师
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("lawyer/follow")
    Observable<HttpResult<List<Object>>>follow(@FieldMap Map<String,String>params);

    /**
     * 律师列表
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("lawyer/index")
    Observable<HttpResult<List<LowerListModel>>>lawerList(@FieldMap Map<String,String>params);

    /**
     * 律所列表
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("lawyer/company")
    Observable<HttpResult<List<LowCompanyListModel>>>lawerCompany(@FieldMap Map<String,String>params);

    /**
     * Posts form fields to lawyer/detail. Even a single detail arrives as a list of
     * LowerDetailModel, so callers must handle an empty list before reading its first element.
     */
    @FormUrlEncoded
    @POST("lawyer/detail")
    Observable<HttpResult<List<LowerDetailModel>>>lawerDetail(@FieldMap Map<String,String>params);

    /**
     * 用户信息
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("user/index")
    Observable<HttpResult<List<LoginModel>>>info(@FieldMap Map<String,String>params);

    /**
     * 添加或编辑当事人
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("law_case/add_case_litigant")
    Observable<HttpResult<List<Object>>>addOrEditParty(@FieldMap Map<String,String>params);

    /**
     * 获取当事人分类
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("law_case/case_litigant_type")
    Observable<HttpResult<List<PartyTypeModel>>>getPartyCate(@FieldMap Map<String,String>params);

    /**
     * 获取当事人列表
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("law_case/case_litigant")
    Observable<HttpResult<List<PartyModel>>>getPartyList(@FieldMap Map<String,String>params);

    /**
     * 获取当事人详情
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("law_case/case_litigant_info")
    Observable<HttpResult<List<PartyDetailModel>>>partyDetail(@FieldMap Map<String,String>params);

    /**
     * 移除当事人
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("law_case/del_case_litigant")
    Observable<HttpResult<List<Object>>>deleteParty(@FieldMap Map<String,String>params);

    /**
     * 预约列表
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("appoint/index")
    Observable<HttpResult<List<PreModel>>>myPreList(@FieldMap Map<String,String>params);

    /**
     * 获取预约详情
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("appoint/detail")
    Observable<HttpResult<List<PreDetailModel>>>myPreDetail(@FieldMap Map<String,String>params);

    /**
     * 关闭预约
     * @param params
     * @return
     */
    @POST("appoint/close")
    @FormUrlEncoded
    Observable<HttpResult<List<Object>>>closePre(@FieldMap Map<String,String>params);

    /**
     * Posts form fields to appoint/execute. The payload item type is Object, so only the
     * HttpResult envelope means anything to callers, and nothing typed is read from the list.
     */
    @FormUrlEncoded
    @POST("appoint/execute")
    Observable<HttpResult<List<Object>>>execute(@FieldMap Map<String,String>params);

    /**
     *创建预约
     * @param params(true_name,mobile,remark,lawyer_id)
     * @return
     */
    @FormUrlEncoded
    @POST("appoint/create")
    Observable<HttpResult<List<PreSuccessModel>>>addPre(@FieldMap Map<String,String>params);

    /**
     * 通讯录列表
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("user/contacts")
    Observable<HttpResult<List<ConnectModel>>>getConnectList(@FieldMap Map<String,String>params);

    /**
     * 添加通讯录
     * @param params（mobile,true_name,address,work_unit,nation,id_code,id_front_pic,id_back_pic,email,remark,recipient_id）
     * @return
     */
    @FormUrlEncoded
    @POST("user/edit_contacts")
    Observable<HttpResult<List<Object>>>addConnect(@FieldMap Map<String,String>params);

    /**
     *删除通讯录
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("user/delete_contacts")
    Observable<HttpResult<List<Object>>>deleteConnect(@FieldMap Map<String,String>params);

    /**
     * 添加经典案例
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("lawyer/add_classic_case")
    Observable<HttpResult<List<Object>>>chooseClassicCase(@FieldMap Map<String,String>params);


    /**
     * 删除案例
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("lawyer/del_classic_case")
    Observable<HttpResult<List<Object>>>delClassicCase(@FieldMap Map<String,String>params);

    /**
     * 保存擅长标签
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("lawyer/add_tags")
    Observable<HttpResult<List<Object>>>addLawerGoodAt(@FieldMap Map<String,String>params);

    /**
     * 历史标签
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("lawyer/get_tags")
    Observable<HttpResult<List<LowerGoodAtModel>>>lawerGoodAt(@FieldMap Map<String,String>params);

    /**
     * 经典案例列表
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("lawyer/get_classic_case")
    Observable<HttpResult<List<MyClassicCaseModle>>>myClassicCase(@FieldMap Map<String,String>params);

    /**
     * 创建服务（付款）
     * @param params(批量:case_id,coupon_ids_str;  单条：case_id，coupon_id )
     * @return
     */
    @FormUrlEncoded
    @POST("law_case/create_case")
    Observable<HttpResult<List<EnTrustResultModel>>>create_case(@FieldMap Map<String,String>params);

    /**
     * 获取资金明细
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("account/money_log")
    Observable<HttpResult<List<BillDetailModel>>>billDetail(@FieldMap Map<String,String>params);
    /**
     * 获取提现记录
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("account/withdrawal")
    Observable<HttpResult<List<WithDrawModel>>>withDrawDetail(@FieldMap Map<String,String>params);

    /**
     * 提交提现申请
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("account/add_withdrawal")
    Observable<HttpResult<List<Object>>>withDraw(@FieldMap Map<String,String>params);

    /**
     * 获取绑定银行列表
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("common/bank_list")
    Observable<HttpResult<List<BankModel>>>bank_list(@FieldMap Map<String, String> params);

    /**
     * 获取我的特权
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("user/vip_info")
    Observable<HttpResult<List<MyPrivilegeModel>>>myPrivilege(@FieldMap Map<String,String>params);

    /**
     * 查询支付结果
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("pay/check_order")
    Observable<HttpResult<List<PayResultModel>>>checkPay(@FieldMap Map<String,String>params);

    /**
     * 微信支付
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("pay/wx_pay")
    Observable<HttpResult<List<WeixinPayModel>>>wxPay(@FieldMap Map<String,String>params);

    /**
     * 支付宝支付
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("pay/alipay")
    Observable<HttpResult<List<AlipayPayModel>>>aliPay(@FieldMap Map<String,String>params);

    /**
     * Posts to pay/balance_pay with the given fields. Unlike wxPay and aliPay, which return typed
     * payment models, this call yields untyped Object items, so callers act on the HttpResult
     * envelope alone.
     */
    @FormUrlEncoded
    @POST("pay/balance_pay")
    Observable<HttpResult<List<Object>>>balancePay(@FieldMap Map<String,String>params);

    /**
     * 第三方登录
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("user/third_login")
    Observable<HttpResult<List<LoginModel>>>third_login(@FieldMap Map<String,String>params);

    /**
     * 绑定手机号
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("user/bind_phone")
    Observable<HttpResult<List<LoginModel>>>bind_phone(@FieldMap Map<String,String>params);

    /**
     * 判断是否认证过
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("user/user_auth_info")
    Observable<HttpResult<List<CertifyResultModel>>>cerResult(@FieldMap Map<String,String>params);

    /**
     * 提交认证
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("user/user_auth")
    Observable<HttpResult<List<Object>>>submitAuth(@FieldMap Map<String,String>params);

    /**
     * 反馈
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("user/add_feedback")
    Observable<HttpResult<List<Object>>>feedback(@FieldMap Map<String,String>params);

    /**
     * Posts form fields to message/send. The Object item type means the reply carries no typed
     * data, so success is judged from the HttpResult envelope.
     */
    @FormUrlEncoded
    @POST("message/send")
    Observable<HttpResult<List<Object>>>sendMsg(@FieldMap Map<String,String>params);

    /**
     * Form fields posted to message/index return MessageListModel items. Every value must already
     * be a string, because the map is typed String to String.
     */
    @FormUrlEncoded
    @POST("message/index")
    Observable<HttpResult<List<MessageListModel>>>messageList(@FieldMap Map<String,String>params);

    /**
     * Posts to message/message and yields MessageDetailModel items. The detail arrives inside a
     * list, so an empty list has to be handled before the first element is read.
     */
    @FormUrlEncoded
    @POST("message/message")
    Observable<HttpResult<List<MessageDetailModel>>>messageDetail(@FieldMap Map<String,String>params);
    /**
     * 修改信息
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("user/profile")
    Observable<HttpResult<List<Object>>>changeInfo(@FieldMap Map<String,String>params);

    /**
     * 上传文件
     * @param body
     * @return
     */
    @POST("common/upload")
    Observable<HttpResult<List<UploadModel>>>upload(@Body RequestBody body);

    /**
     * 城市
     * @return
     */
    @POST("common/area")
    Observable<HttpResult<List<City>>> cityList();

    /**
     * 重置
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("user/resetpwd")
    Observable<HttpResult<List<Object>>> reset(@FieldMap Map<String,String>params);

    /**
     * 版本更新
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("common/version_info")
    Observable<HttpResult<List<VersionModel>>> newVersionInfo(@FieldMap Map<String,String>params);

    /**
     * Posts form fields to common/config and returns ConfigModel items wrapped in HttpResult. Each
     * subscription sends a fresh request, so callers that want to reuse the result must keep it
     * themselves.
     */
    @FormUrlEncoded
    @POST("common/config")
    Observable<HttpResult<List<ConfigModel>>> getConfig(@FieldMap Map<String,String>params);

    /**
     * Posts form fields to user/register. The Object item type means the reply carries no typed
     * user data, unlike login, third_login and bind_phone, which return LoginModel items.
     */
    @FormUrlEncoded
    @POST("user/register")
    Observable<HttpResult<List<Object>>> register(@FieldMap Map<String,String>params);

    /**
     * Posts form fields to index/functions_tab and yields NewInfoModel items. Unlike getAction,
     * which posts to index/functions with no fields at all, this call carries the caller's form
     * fields.
     */
    @FormUrlEncoded
    @POST("index/functions_tab")
    Observable<HttpResult<List<NewInfoModel>>> function_tab(@FieldMap Map<String,String>params);

    /**
     * 资讯列表
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("cms/index")
    Observable<HttpResult<List<InfoModel>>> getInfoLsit(@FieldMap Map<String,String>params);

    /**
     * 密码修改
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("user/updatepwd")
    Observable<HttpResult<List<Object>>> updatepwd(@FieldMap Map<String,String>params);

    /**
     * 消息
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("index/get_notice")
    Observable<HttpResult<List<MyPersonMessageModel>>> get_notice(@FieldMap Map<String,String>params);

    /**
     * 消息头条
     * @return
     */
    @POST("cms/hot")
    Observable<HttpResult<List<InfoModel>>> getInfoBnner();

    /**
     * 自由问-提问
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("ask/create")
    Observable<HttpResult<List<Object>>> createAsk(@FieldMap Map<String,String>params);
    /**
     * Form fields posted to ask/index return FreeQueryListModel items. This method pairs with
     * createAsk, askDetail, askExecute and closeAsk, which post to other paths under ask/.
     */
    @FormUrlEncoded
    @POST("ask/index")
    Observable<HttpResult<List<FreeQueryListModel>>> askList(@FieldMap Map<String,String>params);

    /**
     * Posts to ask/detail and yields FreeDetailModel items. As with every reply here, the detail
     * is wrapped in a list, so the caller checks for an empty list first.
     */
    @FormUrlEncoded
    @POST("ask/detail")
    Observable<HttpResult<List<FreeDetailModel>>> askDetail(@FieldMap Map<String,String>params);

    /**
     * Posts form fields to ask/execute. The payload type is Object, so the caller relies on the
     * HttpResult envelope rather than on any typed data.
     */
    @FormUrlEncoded
    @POST("ask/execute")
    Observable<HttpResult<List<Object>>> askExecute(@FieldMap Map<String,String>params);

    /**
     * Posts form fields to ask/close. Nothing typed comes back, since the list item type is
     * Object.
     */
    @FormUrlEncoded
    @POST("ask/close")
    Observable<HttpResult<List<Object>>> closeAsk(@FieldMap Map<String,String>params);

    /**
     * Form fields sent to use_log/index return RecordModel items. The methods add_log and del_log
     * post to paths under the same use_log/ prefix.
     */
    @FormUrlEncoded
    @POST("use_log/index")
    Observable<HttpResult<List<RecordModel>>> getRecord(@FieldMap Map<String,String>params);

    /**
     * Posts form fields to use_log/add_log and gets back an untyped Object payload.
     */
    @FormUrlEncoded
    @POST("use_log/add_log")
    Observable<HttpResult<List<Object>>> add_log(@FieldMap Map<String,String>params);

    /**
     * The path is use_log/del_tags even though the method is named del_log, so searching for the
     * endpoint by its path finds this method under del_tags. The reply carries Object items only.
     */
    @FormUrlEncoded
    @POST("use_log/del_tags")
    Observable<HttpResult<List<Object>>> del_log(@FieldMap Map<String,String>params);

    @POST("tools/index")
    Observable<HttpResult<List<ToolsModel>>> getTools();

    /**
     * Also parameterless, so it sends a POST with no form fields to tools/city and receives
     * ProviceModel items.
     */
    @POST("tools/city")
    Observable<HttpResult<List<ProviceModel>>> getProvices();

    /**
     * Form fields posted to court/index return CourtListModel items. The methods courtDetail,
     * courtEdit, courtDel, courtEnd and courtChange all post to paths under the same court/
     * prefix.
     */
    @FormUrlEncoded
    @POST("court/index")
    Observable<HttpResult<List<CourtListModel>>> courtIndex(@FieldMap Map<String,String>params);

    /**
     * Posts to court/detail. CourtDetailModel items come back in a list, so an empty list must be
     * handled before one is read.
     */
    @FormUrlEncoded
    @POST("court/detail")
    Observable<HttpResult<List<CourtDetailModel>>> courtDetail(@FieldMap Map<String,String>params);


    /**
     * Posts form fields to court/edit. The Object item type leaves only the HttpResult envelope
     * for the caller to check.
     */
    @FormUrlEncoded
    @POST("court/edit")
    Observable<HttpResult<List<Object>>> courtEdit(@FieldMap Map<String,String>params);

    /**
     * Posts form fields to court/del and gets back an untyped Object payload.
     */
    @FormUrlEncoded
    @POST("court/del")
    Observable<HttpResult<List<Object>>> courtDel(@FieldMap Map<String,String>params);

    /**
     * Posts to court/result_status, a path that does not match the method name courtEnd. The reply
     * carries Object items only.
     */
    @FormUrlEncoded
    @POST("court/result_status")
    Observable<HttpResult<List<Object>>> courtEnd(@FieldMap Map<String,String>params);

    /**
     * Form fields posted to adviser/recep_index return ReceptionManagerModel items. The methods
     * that follow, up to del_recep_visit, post to other paths under adviser/.
     */
    @FormUrlEncoded
    @POST("adviser/recep_index")
    Observable<HttpResult<List<ReceptionManagerModel>>> recep_index(@FieldMap Map<String,String>params);

    /**
     * Posts form fields to adviser/del_recep. The Object item type means no typed data is
     * returned.
     */
    @FormUrlEncoded
    @POST("adviser/del_recep")
    Observable<HttpResult<List<Object>>> del_recep(@FieldMap Map<String,String>params);

    /**
     * Posts form fields to adviser/recep_edit. Like del_recep, it returns only the HttpResult
     * envelope with Object items.
     */
    @FormUrlEncoded
    @POST("adviser/recep_edit")
    Observable<HttpResult<List<Object>>> recep_edit(@FieldMap Map<String,String>params);

    /**
     * Posts to adviser/recep_detail and yields ReceptionDetailModel items wrapped in a list, which
     * may be empty.
     */
    @FormUrlEncoded
    @POST("adviser/recep_detail")
    Observable<HttpResult<List<ReceptionDetailModel>>> recep_detail(@FieldMap Map<String,String>params);

    /**
     * Form fields posted to adviser/recep_visit_index return ReceptionRecordModel items. The
     * methods recep_visit_edit and del_recep_visit post to the matching adviser/ paths.
     */
    @FormUrlEncoded
    @POST("adviser/recep_visit_index")
    Observable<HttpResult<List<ReceptionRecordModel>>> recep_visit_index(@FieldMap Map<String,String>params);

    /**
     * Posts form fields to adviser/recep_visit_edit and gets back an untyped Object payload.
     */
    @FormUrlEncoded
    @POST("adviser/recep_visit_edit")
    Observable<HttpResult<List<Object>>> recep_visit_edit(@FieldMap Map<String,String>params);

    /**
     * Posts form fields to adviser/del_recep_visit. Nothing typed comes back.
     */
    @FormUrlEncoded
    @POST("adviser/del_recep_visit")
    Observable<HttpResult<List<Object>>> del_recep_visit(@FieldMap Map<String,String>params);

    /**
     * Posts to court/court_status, which is separate from the court/result_status path used by
     * courtEnd. Both return Object items, so callers must choose the method by its path, not by
     * its reply type.
     */
    @FormUrlEncoded
    @POST("court/court_status")
    Observable<HttpResult<List<Object>>>courtChange(@FieldMap Map<String,String>params);

    /**
     * Posts form fields to court/trial and yields NoStartCaseModel items.
     */
    @FormUrlEncoded
    @POST("court/trial")
    Observable<HttpResult<List<NoStartCaseModel>>> nostartCase(@FieldMap Map<String,String>params);

    /**
     * Posts form fields to account/profit. The reply items are MyRecommentModel, unlike the other
     * account/ calls, billDetail and withDrawDetail, which use their own models.
     */
    @FormUrlEncoded
    @POST("account/profit")
    Observable<HttpResult<List<MyRecommentModel>>> profit(@FieldMap Map<String,String>params);

    /**
     * Posts form fields to common/get_user and returns LawerOrGwModel items.
     */
    @FormUrlEncoded
    @POST("common/get_user")
    Observable<HttpResult<List<LawerOrGwModel>>> getLawerGw(@FieldMap Map<String,String>params);

    /**
     * Posts form fields to financial_service/edit. The Object item type means only the HttpResult
     * envelope is meaningful.
     */
    @FormUrlEncoded
    @POST("financial_service/edit")
    Observable<HttpResult<List<Object>>> ecnomoic_edit(@FieldMap Map<String,String>params);

    /**
     * Form fields posted to financial_service/index return EcnomoicItemModel items. The methods
     * ecno_detail, ecno_del and econ_review post to other financial_service/ paths.
     */
    @FormUrlEncoded
    @POST("financial_service/index")
    Observable<HttpResult<List<EcnomoicItemModel>>> ecnomoic_index(@FieldMap Map<String,String>params);

    /**
     * 问答列表
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("ask/appoint_ask_index")
    Observable<HttpResult<List<NewPreQueryListModel>>> appoint_ask_index(@FieldMap Map<String,String>params);

    /**
     * 问答详情
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("ask/appoint_ask_detail")
    Observable<HttpResult<List<NewQueryDetailModel>>> appoint_ask_detail(@FieldMap Map<String,String>params);

    /**
     * Posts form fields to ask/appoint_ask_create. Unlike the list and detail calls above it, the
     * reply carries Object items only.
     */
    @FormUrlEncoded
    @POST("ask/appoint_ask_create")
    Observable<HttpResult<List<Object>>> appoint_ask_create(@FieldMap Map<String,String>params);

    /**
     * Posts form fields to lawyer/order and yields LawerOrderItemModel items.
     */
    @FormUrlEncoded
    @POST("lawyer/order")
    Observable<HttpResult<List<LawerOrderItemModel>>> lawyer_order(@FieldMap Map<String,String>params);

    /**
     * Posts form fields to lawyer/lawyer_comment_category and returns CommentServiceModel items.
     */
    @FormUrlEncoded
    @POST("lawyer/lawyer_comment_category")
    Observable<HttpResult<List<CommentServiceModel>>> lawyer_comment_category(@FieldMap Map<String,String>params);

    /**
     * Posts form fields to lawyer/add_lawyer_comment. The reply is an untyped Object list.
     */
    @FormUrlEncoded
    @POST("lawyer/add_lawyer_comment")
    Observable<HttpResult<List<Object>>> add_lawyer_comment(@FieldMap Map<String,String>params);

    /**
     * 获取律师评论
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("lawyer/lawyer_comment")
    Observable<HttpResult<List<CommentItemModel>>> lawyer_comment(@FieldMap Map<String,String>params);

    /**
     * 获取评价分类
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("common/review_category")
    Observable<HttpResult<List<ScoreModel>>> review_category(@FieldMap Map<String,String>params);

    /**
     * 获取历史聊天记录
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("law_case/talk_history")
    Observable<HttpResult<List<ChatRecordMdoel>>> case_recep_visit_index(@FieldMap Map<String,String>params);

    /**
     * 编辑历史聊天记录
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("law_case/add_talk_history")
    Observable<HttpResult<List<Object>>> case_recep_visit_edit(@FieldMap Map<String,String>params);


    /**
     * 删除历史聊天记录
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("law_case/del_talk_history")
    Observable<HttpResult<List<Object>>> case_del_recep_visit(@FieldMap Map<String,String>params);


    /**
     * 预付款计算
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("tools/law_compute")
    Observable<HttpResult<List<ComputeModel>>> getCompute(@FieldMap Map<String,String>params);

    /**
     * 修改服务状态
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("law_case/close")
    Observable<HttpResult<List<Object>>> closeCase(@FieldMap Map<String,String>params);

    /**
     * 服务日志
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("law_case/law_case_log")
    Observable<HttpResult<List<StepDetailModel>>> law_case_log(@FieldMap Map<String,String> params);

    /**
     * 菜单
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("user/menu")
    Observable<HttpResult<List<MineModel>>> menu(@FieldMap Map<String,String>params);

    /**
     * 财务服务详情
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("financial_service/recep_detail")
    Observable<HttpResult<List<EcnomoicDetailModel>>> ecno_detail(@FieldMap Map<String,String> params);

    /**
     * 财务服务删除
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("financial_service/del")
    Observable<HttpResult<List<Object>>> ecno_del(@FieldMap Map<String,String> params);

    /**
     * 评论
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("financial_service/review")
    Observable<HttpResult<List<Object>>> econ_review(@FieldMap Map<String,String> params);

    /**
     * Posts form fields to user/vip_temp and returns VipTempModel items. Like every method here,
     * the request is sent only once the caller subscribes.
     */
    @FormUrlEncoded
    @POST("user/vip_temp")
    Observable<HttpResult<List<VipTempModel>>> vip_temp(@FieldMap Map<String,String> params);

}
