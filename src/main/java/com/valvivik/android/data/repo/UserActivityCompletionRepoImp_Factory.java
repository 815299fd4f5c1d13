/*
 * Builds UserActivityCompletionRepoImp instances from three a_2 sources holding an
 * ActivityService, a UserActivityCompletionDao and a B2BActivityDao. create and the constructor
 * only keep the sources, and get() reads them at build time.
 */
package com.valvivik.android.data.repo;

import com.valvivik.android.data.remote.ActivityService;
import com.valvivik.android.persistence.db.dao.B2BActivityDao;
import com.valvivik.android.persistence.db.dao.UserActivityCompletionDao;

import lo.a_2;

public final class UserActivityCompletionRepoImp_Factory implements a_2 {
  private final a_2<ActivityService> activityServiceProvider;

  private final a_2<UserActivityCompletionDao> daoProvider;

  private final a_2<B2BActivityDao> b2BActivityDaoProvider;

  public UserActivityCompletionRepoImp_Factory(
      a_2<ActivityService> activityServiceProvider,
      a_2<UserActivityCompletionDao> daoProvider,
      a_2<B2BActivityDao> b2BActivityDaoProvider) {
    this.activityServiceProvider = activityServiceProvider;
    this.daoProvider = daoProvider;
    this.b2BActivityDaoProvider = b2BActivityDaoProvider;
  }

  /**
   * Every call reads the three sources in field order and passes the values to newInstance,
   * yielding a new repository each time.
   */
  @Override
  public UserActivityCompletionRepoImp get() {
    return newInstance(activityServiceProvider.get(), daoProvider.get(), b2BActivityDaoProvider.get());
  }

  public static UserActivityCompletionRepoImp_Factory create(
      a_2<ActivityService> activityServiceProvider,
      a_2<UserActivityCompletionDao> daoProvider,
      a_2<B2BActivityDao> b2BActivityDaoProvider) {
    return new UserActivityCompletionRepoImp_Factory(activityServiceProvider, daoProvider, b2BActivityDaoProvider);
  }

  /**
   * Direct construction from ready values. Swapping the two DAO arguments would not compile, since
   * their types differ.
   */
  public static UserActivityCompletionRepoImp newInstance(ActivityService activityService,
      UserActivityCompletionDao dao, B2BActivityDao b2BActivityDao) {
    return new UserActivityCompletionRepoImp(activityService, dao, b2BActivityDao);
  }
}
