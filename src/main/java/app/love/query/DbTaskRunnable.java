/*
 * Runs one deferred action chosen by kind, using the target, argument and flag set at
 * construction. Kind 0 writes a boolean setting: it reads the row for the key, then either inserts
 * a new row or updates the flag of the existing one through Logger.execute. Kinds 1 to 6 and the
 * default each cast the three values to the types their callee takes and forward them to a single
 * static method.
 */
package app.love.query;

import com.applovin.impl.i0_2;
import com.applovin.impl.v2_2;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRequestListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.inmobi.media.Hi;
import com.inmobi.media.ni;
import com.inmobi.media.oi;
import com.ironsource.sdk.controller.v_2;
import com.ironsource.xa_2;
import com.zalnoren.room.ZalnoRenAppDatabase;
import com.zalnoren.room.ZalnoRenAppDatabase_Impl;
import com.unity3d.mediation.LevelPlayAdInfo;

import ads.handlers.DispatchLambda;

import util.Logger;

import records.FlagUpdater;
import settingrecord.SettingDao;
import settings.SettingEntity;

import io.appmetrica.analytics.impl.Tb_2;
import io.appmetrica.analytics.locationapi.internal.LocationControllerObserver;

public final class DbTaskRunnable implements Runnable {
	public final int kind;
	public final Object target;
	public final Object argument;
	public final boolean flag;

	/**
	 * The three constructors differ only in parameter order and set the same four fields.
	 */
	public DbTaskRunnable(Object target, Object argument, boolean flag, int type) {
		this.kind = type;
		this.target = target;
		this.argument = argument;
		this.flag = flag;
	}

	public DbTaskRunnable(Object target, boolean flag, Object argument, int type) {
		this.kind = type;
		this.target = target;
		this.flag = flag;
		this.argument = argument;
	}

	public DbTaskRunnable(boolean flag, Object target, Object argument, int type) {
		this.kind = type;
		this.flag = flag;
		this.target = target;
		this.argument = argument;
	}

	@Override
	public final void run() {
		switch (kind) {
			case 0:
				// For kind 0, target must be a DatabaseHolder and argument the String key; any
				// other type throws ClassCastException here.
				Object database = ((DatabaseHolder) target).database;
				SettingDao settingDao = ((ZalnoRenAppDatabase) database).getSettingDao();
				String key = (String) argument;

				settingDao.getClass();
				// This is the same lookup DbQueryCallable uses for kind 0. Reads pass (true,
				// false) to Logger.execute, while both writes below pass (false, true).
				DispatchLambda task = new DispatchLambda(3, settingDao, key);
				SettingEntity recordEntity = (SettingEntity)Logger
						.execute((ZalnoRenAppDatabase_Impl)settingDao.database, true, false,
								task);

				// Insert a new record, or update the flag of the existing one
				if (recordEntity == null) {
					// New rows start with type 1 (BOOLEAN) and take valueBool from the flag.
					SettingEntity newEntity = new SettingEntity();

					newEntity.mKey = key;
					newEntity.type = 1;
					newEntity.valueBool = flag;
					settingDao = ((ZalnoRenAppDatabase) database).getSettingDao();
					settingDao.getClass();
					task = new DispatchLambda(2, settingDao, newEntity);
					Logger.execute(
							(ZalnoRenAppDatabase_Impl) settingDao.database,
							false, true, task);
					return;
				}

				// The row already exists, so only its flag is changed and type is left as
				// stored.
				settingDao = ((ZalnoRenAppDatabase) database).getSettingDao();
				settingDao.getClass();
				FlagUpdater update = new FlagUpdater(0, key, flag);
				Logger.execute(
						(ZalnoRenAppDatabase_Impl) settingDao.database,
						false, true, update);
				return;

			// Each remaining case casts target and argument to its callee's types. A wrong pairing
			// of kind and objects throws ClassCastException when the task runs, not when it is
			// built.
			case 1:
				ni.a((oi) target, (Hi) argument, flag);
				return;

			case 2:
				i0_2.a((i0_2) target, flag, (Runnable) argument);
				return;

			case 3:
				v2_2.m(flag, (MaxAdRevenueListener) target, (MaxAd) argument);
				return;

			case 4:
				v2_2.u(flag, (MaxAdRequestListener) target, (String) argument);
				return;

			case 5:
				v_2.s_2.c((v_2.s_2) target, flag, (String) argument);
				return;

			case 6:
				xa_2.r(flag, (LevelPlayAdInfo) target, (xa_2) argument);
				return;

			// Every kind above 6 or below 0 ends up here.
			default:
				Tb_2.a((Tb_2) target, (LocationControllerObserver) argument, flag);
				return;
		}
	}
}
