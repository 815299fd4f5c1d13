/*
 * Builds CycleStatusRepoImp instances from three a_2 sources, one per constructor argument. The
 * constructor and create only store the sources; nothing is read from them until get() runs.
 */
package com.valvivik.android.data.repo;

import com.valvivik.android.data.remote.CycleStatusService;
import com.valvivik.android.persistence.db.dao.CycleStatusDao;

import api.model.RequestMapper;

import lo.a_2;

public final class CycleStatusRepoImp_Factory implements a_2 {
  private final a_2<RequestMapper> requestProvider;

  private final a_2<CycleStatusService> cycleStatusServiceProvider;

  private final a_2<CycleStatusDao> cycleStatusDaoProvider;

  public CycleStatusRepoImp_Factory(a_2<RequestMapper> requestProvider,
      a_2<CycleStatusService> cycleStatusServiceProvider,
      a_2<CycleStatusDao> cycleStatusDaoProvider) {
    this.requestProvider = requestProvider;
    this.cycleStatusServiceProvider = cycleStatusServiceProvider;
    this.cycleStatusDaoProvider = cycleStatusDaoProvider;
  }

  /**
   * Each call reads all three sources in constructor order and constructs a new
   * CycleStatusRepoImp, so the sources decide whether parts are shared between repositories.
   */
  @Override
  public CycleStatusRepoImp get() {
    return newInstance(requestProvider.get(), cycleStatusServiceProvider.get(), cycleStatusDaoProvider.get());
  }

  public static CycleStatusRepoImp_Factory create(a_2<RequestMapper> requestProvider,
      a_2<CycleStatusService> cycleStatusServiceProvider,
      a_2<CycleStatusDao> cycleStatusDaoProvider) {
    return new CycleStatusRepoImp_Factory(requestProvider, cycleStatusServiceProvider, cycleStatusDaoProvider);
  }

  /**
   * Builds the repository directly from ready values, skipping the sources. The argument order
   * follows CycleStatusRepoImp's constructor.
   */
  public static CycleStatusRepoImp newInstance(RequestMapper request,
      CycleStatusService cycleStatusService, CycleStatusDao cycleStatusDao) {
    return new CycleStatusRepoImp(request, cycleStatusService, cycleStatusDao);
  }
}
